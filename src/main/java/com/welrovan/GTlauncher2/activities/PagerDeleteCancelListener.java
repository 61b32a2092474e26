/*
 * Negative-button handler for the pager's delete dialog. It does nothing, so the dialog just
 * closes and the tab list stays unchanged.
 */
package com.welrovan.GTlauncher2.activities;

import android.content.DialogInterface;

final class PagerDeleteCancelListener implements DialogInterface.OnClickListener {
	final PagerDeleteClickListener pagerDeleteClick;

	PagerDeleteCancelListener(PagerDeleteClickListener pagerDeleteClick) {
		this.pagerDeleteClick = pagerDeleteClick;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
