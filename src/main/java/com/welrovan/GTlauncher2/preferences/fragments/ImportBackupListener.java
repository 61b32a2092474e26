/*
 * Restores the preferences backup picked from a list dialog. The clicked index selects a name from
 * backups, and that name becomes prefDir plus the name plus ".bak", which is passed to a new
 * RestorePrefsTask.
 */
package com.welrovan.GTlauncher2.preferences.fragments;

import android.content.DialogInterface;

import java.util.ArrayList;

final class ImportBackupListener
implements DialogInterface.OnClickListener {
    private final ArrayList backups;
    final BackupPreferences preferences;

    ImportBackupListener(BackupPreferences backupPreferences, ArrayList arrayList) {
        this.preferences = backupPreferences;
        this.backups = arrayList;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        String string = this.preferences.prefDir + this.backups.get(n) + ".bak";
        new RestorePrefsTask(this.preferences, string).execute();
    }
}
