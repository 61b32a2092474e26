/*
 * Dialog button handler whose only effect is dismissing the dialog it belongs to, whatever button
 * index it receives.
 */
package com.welrovan.GTlauncher2.preferences.fragments;

import android.content.DialogInterface;

final class DismissDialogListener
implements DialogInterface.OnClickListener {
    final BackupPreferences preferences;

    DismissDialogListener(BackupPreferences backupPreferences) {
        this.preferences = backupPreferences;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
    }
}
