/*
 * Closes the tab-editing screen. Name and app changes are dropped because SaveTabTask is never
 * started.
 */
package com.welrovan.GTlauncher2.activities;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final UpdateAppsForTab tab;

	CancelClickListener(UpdateAppsForTab tab) {
		this.tab = tab;
	}

	@Override
	public final void onClick(View v) {
		tab.finish();
	}
}
