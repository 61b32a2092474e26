package com.welrovan.GTlauncher2.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welrovan.GTlauncher2.Launcher;

/**
 * 启动Launcher，然后结束自身
 */
public class ClearDefaultLauncher extends Activity{
	/**
	 * Finishing after startActivity takes this activity off the back stack, so pressing back never
	 * returns here.
	 */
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
    	com.umeng.a.a_2.a(this);
    }
    @Override
    protected void onResume() {
    	super.onResume();
    	com.umeng.a.a_2.b(this);
    }
}
