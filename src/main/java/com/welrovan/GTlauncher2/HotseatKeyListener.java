package com.welrovan.GTlauncher2;

import android.view.KeyEvent;
import android.view.View;

/**
 * Keys on the hotseat: it handles none itself, so they go on to its views.
 */
final class HotseatKeyListener implements View.OnKeyListener {

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}
}
