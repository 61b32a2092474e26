package com.welrovan.GTlauncher2;

import android.os.IBinder;

/**
 * Posted when a widget is touched: if the touch lasts, the widget is long pressed, and the rest
 * of that touch is ignored.
 */
final class CheckForLongPress implements Runnable {
	private final CustomAppWidgetHostView view;
	private IBinder originalWindowToken;

	CheckForLongPress(CustomAppWidgetHostView view) {
		this.view = view;
	}

	final void prepare() {
		originalWindowToken = view.getWindowToken();
	}

	@Override
	public void run() {
		if (view.getParent() != null && view.hasWindowFocus()
				&& originalWindowToken == view.getWindowToken() && !view.ignoreNextTouch) {
			if (view.performLongClick()) {
				view.ignoreNextTouch = true;
			}
		}
	}
}
