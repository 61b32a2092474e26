/*
 * Shows the shared tray-selection layout and reports each resume and pause to the analytics agent;
 * it holds no state and handles no input.
 */
package com.welrovan.GTlauncher2.activities;

import android.app.Activity;
import android.os.Bundle;

import com.welrovan.GTlauncher2.R;
import com.umeng.analytics.MobclickAgent;

public class FirstPageActivity extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trayselection);
	}
	 @Override
     protected void onPause() {
    	 super.onPause();
    	 MobclickAgent.onPause(this);
     }
     @Override
     protected void onResume() {
    	 super.onResume();
    	 MobclickAgent.onResume(this);
     }
}
