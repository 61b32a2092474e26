/*
 * Builds the folder rename dialog and owns its name field, which the show and positive-button
 * listeners read. Cancel, the negative button and the positive button all end in dismissAndReset.
 * That method closes the dialog and clears the Launcher's mWaitingForResult and mFolderInfo.
 */
package com.welrovan.GTlauncher2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

final class FolderRenameDialog {

	EditText nameInput;
	final Launcher launcher;

	FolderRenameDialog(Launcher launcher) {
		this.launcher = launcher;
	}

	/**
	 * Only builds the dialog. The field is filled each time the dialog is shown, from the
	 * Launcher's mFolderInfo.
	 */
	Dialog createDialog() {
		View layout = View
				.inflate(launcher, 2130903091, null);
		nameInput = (EditText) layout.findViewById(R.id.folder_name);
		AlertDialog.Builder builder = new AlertDialog.Builder(launcher);
		builder.setIcon(0);
		builder.setTitle(launcher.getString(2131427351));
		builder.setCancelable(true);
		builder.setOnCancelListener(new FolderRenameCancelListener(this));
		builder.setNegativeButton(launcher.getString(2131427353),
				new FolderRenameNegativeListener(this));
		builder.setPositiveButton(launcher.getString(2131427352),
				new FolderRenamePositiveListener(this));
		builder.setView(layout);
		AlertDialog alertDialog = builder.create();
		alertDialog.setOnShowListener(new FolderRenameShowListener(this));
		return alertDialog;
	}

	/**
	 * mFolderInfo is cleared here, so no listener may read it after calling this.
	 */
	final void dismissAndReset() {
		launcher.dismissDialog(Launcher.DIALOG_RENAME_FOLDER);
		launcher.mWaitingForResult = false;
		launcher.mFolderInfo = null;
	}
}
