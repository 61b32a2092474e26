package com.welrovan.GTlauncher2.activities;

import android.app.Activity;
import android.os.Bundle;

import com.welrovan.GTlauncher2.R;
import com.umeng.a.a_2;

/**
 * Shows only the activity_settings layout. Pause and resume pass this activity to a_2.a and a_2.b.
 */
public class ScreenChangeActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
	}
	@Override
	protected void onPause() {
		super.onPause();
		a_2.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		a_2.b(this);
	}

}
