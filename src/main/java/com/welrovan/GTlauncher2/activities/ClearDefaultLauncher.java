/*
 * Because the intent names Launcher by class, it goes straight to that activity with no resolution
 * step. Finishing right after startActivity keeps this activity off the back stack, though resume
 * and pause still reach analytics.
 */
package com.welrovan.GTlauncher2.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welrovan.GTlauncher2.Launcher;
import com.umeng.analytics.MobclickAgent;

/**
 * 启动Launcher，然后结束自身
 */
public class ClearDefaultLauncher extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = new Intent();
		i.setClass(this, Launcher.class);
		startActivity(i);
		finish();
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
