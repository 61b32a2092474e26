/*
 * Shows the same tray-selection layout as the tray activity and reports each resume and pause to
 * the analytics agent, with no logic of its own.
 */
package com.welrovan.GTlauncher2.activities;

import android.app.Activity;
import android.os.Bundle;

import com.welrovan.GTlauncher2.R;
import com.umeng.analytics.MobclickAgent;

public class DefaultScreenActivity extends Activity{
	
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
