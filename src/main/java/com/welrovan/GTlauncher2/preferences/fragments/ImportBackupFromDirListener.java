/*
 * Restores the database backup picked from a list dialog. The clicked index selects a name from
 * backups, and that name becomes databaseDir plus the name plus ".bak", which is handed to a new
 * RestoreBackupTask.
 */
package com.welrovan.GTlauncher2.preferences.fragments;

import android.content.DialogInterface;

import java.util.ArrayList;

final class ImportBackupFromDirListener
implements DialogInterface.OnClickListener {
    private final ArrayList backups;
    final BackupPreferences preferences;

    ImportBackupFromDirListener(BackupPreferences backupPreferences, ArrayList arrayList) {
        this.preferences = backupPreferences;
        this.backups = arrayList;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // Joined without a separator, so databaseDir needs a trailing one for this path to match
        // the file BackupDatabaseTask created.
        String string = this.preferences.databaseDir + this.backups.get(n) + ".bak";
        new RestoreBackupTask(this.preferences, string).execute();
    }
}
