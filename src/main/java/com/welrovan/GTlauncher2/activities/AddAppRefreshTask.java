/*
 * Runnable whose only action, whenever it is run, is to hide AddAppActivity's letter popup.
 */
package com.welrovan.GTlauncher2.activities;

final class AddAppRefreshTask implements Runnable {
	final AddAppActivity activity;

	AddAppRefreshTask(AddAppActivity addAppActivity) {
		this.activity = addAppActivity;
	}

	@Override
	public final void run() {
		this.activity.hideLetterPopup();
	}
}
