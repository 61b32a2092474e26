/*
 * OK handler of the backup-name dialog. It reads the typed text and starts a BackupDatabaseTask
 * with it as the backup name. An empty name starts no task, so no backup is made.
 */
package com.welrovan.GTlauncher2.preferences.fragments;

import android.content.DialogInterface;
import android.widget.EditText;

final class SaveBackupListener
implements DialogInterface.OnClickListener {
    private final EditText input;
    final BackupPreferences preferences;

    SaveBackupListener(BackupPreferences backupPreferences, EditText editText) {
        this.preferences = backupPreferences;
        this.input = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        String string = this.input.getText().toString();
        // The text is used exactly as typed, so spaces or path characters become part of the .bak
        // file name.
        if (string != null && !string.equals("")) {
            new BackupDatabaseTask(this.preferences, string).execute();
        }
    }
}
