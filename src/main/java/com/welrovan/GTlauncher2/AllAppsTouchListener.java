/*
 * Touch listener that tells the Launcher when a finger first goes down on the all-apps button.
 */
package com.welrovan.GTlauncher2;

import android.view.MotionEvent;
import android.view.View;

final class AllAppsTouchListener implements View.OnTouchListener {

	final Launcher launcher;

	AllAppsTouchListener(Launcher l) {
		this.launcher = l;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			launcher.onTouchDownAllAppsButton(v);
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the button still handles the touch and
		// its own click.
		return false;
	}
}
