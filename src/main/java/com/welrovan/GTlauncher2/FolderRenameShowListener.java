/*
 * When the rename dialog appears, this marks the Launcher as waiting for a result and fills the
 * field with the current folder title, fully selected. It then focuses the field and asks for the
 * soft keyboard.
 */
package com.welrovan.GTlauncher2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

final class FolderRenameShowListener implements DialogInterface.OnShowListener {

	final FolderRenameDialog owner;

	FolderRenameShowListener(FolderRenameDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		owner.launcher.mWaitingForResult = true;
		owner.nameInput.setText(owner.launcher.mFolderInfo.title);
		owner.nameInput.selectAll();
		owner.nameInput.requestFocus();
		InputMethodManager inputMethodManager = (InputMethodManager) owner.launcher
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Focus is requested first because the keyboard is shown for the focused field.
		inputMethodManager.showSoftInput(owner.nameInput, 0);
	}
}
