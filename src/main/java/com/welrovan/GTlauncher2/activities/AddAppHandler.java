/*
 * Dispatches load results for AddAppActivity. AppLoadTask posts code 0 after grouping apps, which
 * calls bindAdapter; code 1 and any other code do nothing.
 */
package com.welrovan.GTlauncher2.activities;

import android.os.Handler;
import android.os.Message;

final class AddAppHandler extends Handler {
	final AddAppActivity activity;

	AddAppHandler(AddAppActivity addAppActivity) {
		this.activity = addAppActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.bindAdapter();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
