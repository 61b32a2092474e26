package com.welrovan.GTlauncher2.activities;

import android.app.Activity;
import android.os.Bundle;

import com.welrovan.GTlauncher2.R;
import com.umeng.a.a_2;

/**
 * Shows the web search layout. It has no behavior beyond the lifecycle hooks.
 */
public class VoiceSearchActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_search_page);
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
