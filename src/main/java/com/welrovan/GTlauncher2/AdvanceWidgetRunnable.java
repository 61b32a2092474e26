/*
 * Runnable that advances one widget view by a single step. WidgetAdvanceHandler posts one of these
 * for each auto-advancing widget, with a staggered delay.
 */
package com.welrovan.GTlauncher2;

import android.view.View;
import android.widget.Advanceable;

final class AdvanceWidgetRunnable implements Runnable {

	private final View view;
	final WidgetAdvanceHandler handler;

	AdvanceWidgetRunnable(WidgetAdvanceHandler h, View view) {
		this.handler = h;
		this.view = view;
	}

	@Override
	public void run() {
		((Advanceable) view).advance();
	}
}
