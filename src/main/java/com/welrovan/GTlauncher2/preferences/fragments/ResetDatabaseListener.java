/*
 * Resets the launcher data by deleting the database together with its SQLite -shm and -wal files.
 * It then asks the fragment to request a restart and finishes the hosting activity.
 */
package com.welrovan.GTlauncher2.preferences.fragments;

import android.content.DialogInterface;

import java.io.File;

final class ResetDatabaseListener
implements DialogInterface.OnClickListener {
    final BackupPreferences preferences;

    ResetDatabaseListener(BackupPreferences backupPreferences) {
        this.preferences = backupPreferences;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Remove the database together with its SQLite shared-memory and write-ahead log files
        File database = this.preferences.context.getDatabasePath("gtlauncher.db");
        File shm = this.preferences.context.getDatabasePath("gtlauncher.db-shm");
        File wal = this.preferences.context.getDatabasePath("gtlauncher.db-wal");
        // Each delete is guarded by exists, so a missing file is simply skipped, and the boolean
        // results of delete are not checked.
        if (database.exists()) {
            database.delete();
        }
        if (shm.exists()) {
            shm.delete();
        }
        if (wal.exists()) {
            wal.delete();
        }
        // The restart is requested before finish, while the fragment is still attached to the
        // activity it reaches through getActivity.
        this.preferences.requestRestart();
        this.preferences.getActivity().finish();
    }
}
