/*
 * Negative button handler for the folder rename dialog that discards the typed name and closes the
 * dialog through the owner's reset.
 */
package com.welrovan.GTlauncher2;

import android.content.DialogInterface;

final class FolderRenameNegativeListener implements
		DialogInterface.OnClickListener {

	final FolderRenameDialog owner;

	FolderRenameNegativeListener(FolderRenameDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.dismissAndReset();
	}
}
