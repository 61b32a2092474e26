/*
 * Thread that releases one app widget id through the Launcher's widget host, so that call runs off
 * the thread that starts it.
 */
package com.welrovan.GTlauncher2;

final class DeleteWidgetThread extends Thread {

	final Launcher launcher;
	private final int appWidgetId;

	DeleteWidgetThread(Launcher l, String threadName, int appWidgetId) {
		super(threadName);
		this.launcher = l;
		this.appWidgetId = appWidgetId;
	}

	@Override
	public void run() {
		launcher.mAppWidgetHost.deleteAppWidgetId(appWidgetId);
	}
}
