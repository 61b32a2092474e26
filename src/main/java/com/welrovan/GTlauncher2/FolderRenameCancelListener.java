/*
 * Cancel listener for the folder rename dialog that closes it and resets the Launcher's rename
 * state through the owner.
 */
package com.welrovan.GTlauncher2;

import android.content.DialogInterface;

final class FolderRenameCancelListener implements
		DialogInterface.OnCancelListener {

	final FolderRenameDialog owner;

	FolderRenameCancelListener(FolderRenameDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.dismissAndReset();
	}
}
