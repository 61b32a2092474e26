package com.welrovan.GTlauncher2;

import android.view.MotionEvent;
import android.view.View;

final class HotseatTouchListener implements View.OnTouchListener {

	final Hotseat hotseat;

	HotseatTouchListener(Hotseat hotseat) {
		this.hotseat = hotseat;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (hotseat.launcher != null && (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
			hotseat.launcher.onTouchDownAllAppsButton(v);
		}
		return false;
	}
}
