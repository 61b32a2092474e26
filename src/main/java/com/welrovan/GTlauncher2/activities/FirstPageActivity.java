package com.welrovan.GTlauncher2.activities;

import android.app.Activity;
import android.os.Bundle;

import com.welrovan.GTlauncher2.R;

/**
 * This shares the tray selection layout with the other page activities, so a layout change affects
 * all of them.
 */
public class FirstPageActivity extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trayselection);
	}
	 @Override
     protected void onPause() {
    	 super.onPause();
    	 com.umeng.a.a_2.a(this);
     }
     @Override
     protected void onResume() {
    	 super.onResume();
    	 com.umeng.a.a_2.b(this);
     }
}
