/*
 * Dialog button handler with an empty body; its button triggers no code of its own.
 */
package com.welrovan.GTlauncher2.preferences.fragments;

import android.content.DialogInterface;

final class NoopDialogListener
implements DialogInterface.OnClickListener {
    final BackupPreferences preferences;

    NoopDialogListener(BackupPreferences backupPreferences) {
        this.preferences = backupPreferences;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
    }
}
