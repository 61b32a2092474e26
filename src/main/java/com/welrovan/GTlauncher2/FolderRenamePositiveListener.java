/*
 * Positive button handler that saves a non-empty folder name to the Launcher's folder and the
 * database, refreshes the workspace, and always closes the dialog.
 */
package com.welrovan.GTlauncher2;

import android.content.DialogInterface;
import android.text.TextUtils;

final class FolderRenamePositiveListener implements
		DialogInterface.OnClickListener {

	final FolderRenameDialog owner;

	FolderRenamePositiveListener(FolderRenameDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String name = owner.nameInput.getText().toString();
		if (!TextUtils.isEmpty(name)) {
			// The folder is looked up again by id in mFolders, so the title is set on the
			// Launcher's stored instance.
			owner.launcher.mFolderInfo = owner.launcher.mFolders
					.get(owner.launcher.mFolderInfo.id);
			owner.launcher.mFolderInfo.title = name;
			LauncherModel.updateItemInDatabase(owner.launcher,
					owner.launcher.mFolderInfo);

			// While the workspace is still loading, the loader is restarted so the new title is
			// picked up.
			if (owner.launcher.mWorkspaceLoading) {
				owner.launcher.lockAllApps();
				owner.launcher.mModel.startLoader(owner.launcher, false);
			} else {
				final FolderIcon folderIcon = (FolderIcon) owner.launcher.mWorkspace
						.getViewForTag(owner.launcher.mFolderInfo);
				if (folderIcon != null) {
					owner.launcher.getWorkspace().requestLayout();
				} else {
					// With no folder icon on the workspace to relayout, a full reload is started
					// and the workspace is marked as loading.
					owner.launcher.lockAllApps();
					owner.launcher.mWorkspaceLoading = true;
					owner.launcher.mModel.startLoader(owner.launcher, false);
				}
			}
		}
		// An empty name also reaches here, which closes the dialog without saving anything.
		owner.dismissAndReset();
	}
}
