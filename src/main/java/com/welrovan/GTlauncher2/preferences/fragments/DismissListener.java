/*
 * Dialog button handler that only dismisses its dialog, ignoring which button index was clicked.
 */
package com.welrovan.GTlauncher2.preferences.fragments;

import android.content.DialogInterface;

final class DismissListener
implements DialogInterface.OnClickListener {
    final BackupPreferences preferences;

    DismissListener(BackupPreferences backupPreferences) {
        this.preferences = backupPreferences;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
    }
}
