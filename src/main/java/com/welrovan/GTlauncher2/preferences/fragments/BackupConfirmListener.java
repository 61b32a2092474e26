/*
 * When OK is pressed in the settings export dialog, reads the name typed into its text field and
 * starts a BackupPrefsTask for the owning BackupPreferences under that name.
 */
package com.welrovan.GTlauncher2.preferences.fragments;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * OK of the settings export dialog: backs the preferences up under the typed name.
 */
final class BackupConfirmListener
implements DialogInterface.OnClickListener {
    private final EditText input;
    final BackupPreferences preferences;

    BackupConfirmListener(BackupPreferences backupPreferences, EditText editText) {
        this.preferences = backupPreferences;
        this.input = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // Read at click time, so it holds the final text; a name made only of spaces is not empty
        // and still starts a backup.
        String string = this.input.getText().toString();
        // An empty name starts no backup; the task appends ".bak".
        if (!string.equals("")) {
            new BackupPrefsTask(this.preferences, string).execute();
        }
    }
}
