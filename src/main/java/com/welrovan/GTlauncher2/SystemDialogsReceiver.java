/*
 * Broadcast receiver that calls Launcher.closeSystemDialogs for every broadcast it gets, without
 * reading the intent's action or extras.
 */
package com.welrovan.GTlauncher2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SystemDialogsReceiver extends BroadcastReceiver {

	final Launcher launcher;

	SystemDialogsReceiver(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		launcher.closeSystemDialogs();
	}
}
