/*
 * Negative-button handler for the settings screen's delete dialog. It does nothing, so the dialog
 * closes and the tabs stay as they are.
 */
package com.welrovan.GTlauncher2.activities;

import android.content.DialogInterface;

final class TabDeleteCancelListener implements DialogInterface.OnClickListener {
	final TabDeleteClickListener deleteClick;

	TabDeleteCancelListener(TabDeleteClickListener deleteClick) {
		this.deleteClick = deleteClick;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
