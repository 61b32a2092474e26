/*
 * On each move event, sets AddAppActivity.resumed to true when the touch x lies more than 80 short
 * of AppConfig.screenWidth, and false otherwise. Other actions leave it unchanged.
 */
package com.welrovan.GTlauncher2.activities;

import android.view.MotionEvent;
import android.view.View;

import com.welrovan.GTlauncher2.data.AppConfig;

final class EdgeTouchListener implements View.OnTouchListener {
	final AddAppActivity activity;
	
	EdgeTouchListener(AddAppActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if(event.getX()>AppConfig.screenWidth-80.0F) {
				activity.resumed = true;
			} else {
				activity.resumed = false;
			}
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the view still handles it.
		return false;
	}
}
