/*
 * Dispatches messages for the add-folder screen. Code 0 makes AddFolderActivity bind its adapter,
 * and any other code is ignored before the base Handler runs.
 */
package com.welrovan.GTlauncher2.activities;

import android.os.Handler;
import android.os.Message;

final class AddFolderHandler extends Handler {
	final AddFolderActivity activity;

	AddFolderHandler(AddFolderActivity addFolderActivity) {
		this.activity = addFolderActivity;
	}

	@Override
	public final void handleMessage(Message loadMessage) {
		switch (loadMessage.what) {
		case 0:
			activity.bindAdapter();
			break;
		default:
			break;
		}
		super.handleMessage(loadMessage);
	}
}
