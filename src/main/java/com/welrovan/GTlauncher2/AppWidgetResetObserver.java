/*
 * Content observer that forwards every change notification to Launcher.onAppWidgetReset. The
 * Handler made in the constructor delivers the callbacks on the looper of the thread that built
 * it.
 */
package com.welrovan.GTlauncher2;

import android.database.ContentObserver;
import android.os.Handler;

final class AppWidgetResetObserver extends ContentObserver {

	final Launcher launcher;

	public AppWidgetResetObserver(Launcher l) {
		super(new Handler());
		this.launcher = l;
	}

	@Override
	public void onChange(boolean selfUpdate) {
		launcher.onAppWidgetReset();
	}
}
