package com.welrovan.GTlauncher2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SystemDialogsReceiver extends BroadcastReceiver {

	final Launcher launcher;

	private SystemDialogsReceiver(Launcher l) {
		this.launcher = l;
	}

	SystemDialogsReceiver(Launcher l, byte b) {
		this(l);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		launcher.closeSystemDialogs();
	}
}
