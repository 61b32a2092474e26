/*
 * Dialog button handler with an empty body; clicking its button runs no code of its own.
 */
package com.welrovan.GTlauncher2.preferences.fragments;

import android.content.DialogInterface;

final class IdleDialogListener
implements DialogInterface.OnClickListener {
    final BackupPreferences preferences;

    IdleDialogListener(BackupPreferences backupPreferences) {
        this.preferences = backupPreferences;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
    }
}
