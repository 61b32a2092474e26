/*
 * Restores a database backup in the background, using the same progress dialog and toast sequence
 * as the backup tasks. restoreDatabase first checks the source file and stages a copy beside the
 * live database as gtlauncher.db.restore. It then deletes the database and its -shm and -wal files
 * and renames the staged copy into place. Finally it copies the APP_CATALOG_ files back from
 * external storage and asks the fragment for a restart, reporting each outcome as a localized
 * message.
 */
package com.welrovan.GTlauncher2.preferences.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.data.AppConfig;

import java.io.File;
import java.io.IOException;

final class RestoreBackupTask
extends AsyncTask {
    /**
     * Full path of the chosen .bak file, built by the caller from a directory and the selected
     * name.
     */
    String sourcePath;
    final BackupPreferences preferences;
    private final ProgressDialog progressDialog;

    @Override
    protected final Object doInBackground(Object ... objectArray) {
        return this.restoreDatabase();
    }

    @Override
    protected final void onPostExecute(Object object) {
        String message = (String)object;
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        Toast.makeText(this.preferences.context, message, Toast.LENGTH_SHORT).show();
    }

    public RestoreBackupTask(BackupPreferences backupPreferences, String sourcePath) {
        this.preferences = backupPreferences;
        this.progressDialog = new ProgressDialog(backupPreferences.context);
        this.sourcePath = sourcePath;
    }

    // Copies the app catalog preference files from external storage back into the app's shared_prefs
    private static void restoreSharedPrefs(String dataDir) throws IOException {
        for (String name : Environment.getExternalStorageDirectory().list()) {
            // Only files in the storage root whose names start with APP_CATALOG_ are restored;
            // every other entry there is skipped.
            if (!name.startsWith("APP_CATALOG_")) continue;
            File source = new File(Environment.getExternalStorageDirectory(), name);
            File target = new File(dataDir + "/shared_prefs/" + name);
            // An unreadable catalog file stops the loop, so files copied earlier stay in place,
            // and restoreDatabase reports failure even though the database was already replaced.
            if (!source.canRead()) {
                throw new IOException();
            }
            // The old target is removed and recreated so that copyFile writes into a newly created
            // file.
            if (target.exists()) {
                target.delete();
            }
            target.createNewFile();
            AppConfig.copyFile(source, target);
        }
    }

    @Override
    protected final void onPreExecute() {
        this.progressDialog.setMessage(this.preferences.getResources().getString(R.string.restoring));
        this.progressDialog.show();
    }

    private String restoreDatabase() {
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File source = new File(this.sourcePath);
            // Existence is checked before readability so the user gets the more specific message;
            // both checks return before any database file is touched.
            if (!source.exists()) {
                return this.preferences.getResources().getString(R.string.db_file_does_not_exist);
            }
            if (!source.canRead()) {
                return this.preferences.getResources().getString(R.string.db_file_not_readable);
            }
            File database = this.preferences.context.getDatabasePath("gtlauncher.db");
            File shm = this.preferences.context.getDatabasePath("gtlauncher.db-shm");
            File wal = this.preferences.context.getDatabasePath("gtlauncher.db-wal");
            File restoreCopy = this.preferences.context.getDatabasePath("gtlauncher.db.restore");
            // The backup is copied beside the database first, so a copy that fails partway leaves
            // the current database as it was.
            try {
                AppConfig.copyFile(source, restoreCopy);
            }
            catch (IOException e) {
                // A partially written staging file is removed, so the next restore starts without
                // a stale copy.
                restoreCopy.delete();
                return this.preferences.getResources().getString(R.string.restoring_db_failed);
            }
            if (database.exists()) {
                database.delete();
            }
            // The -shm and -wal files belong to the database being replaced, so they are removed
            // with it before the restored file takes its name.
            if (shm.exists()) {
                shm.delete();
            }
            if (wal.exists()) {
                wal.delete();
            }
            try {
                // renameTo signals failure by returning false, so this turns it into an
                // IOException that reaches the failure message; by then the old database files
                // have already been deleted.
                if (!restoreCopy.renameTo(database)) {
                    throw new IOException();
                }
                RestoreBackupTask.restoreSharedPrefs(this.preferences.context.getApplicationInfo().dataDir);
                // A restart is requested only after both the rename and the catalog restore have
                // succeeded.
                this.preferences.requestRestart();
                return this.preferences.getResources().getString(R.string.restoring_db_succeeded);
            }
            catch (IOException e) {
                return this.preferences.getResources().getString(R.string.restoring_db_failed);
            }
        }
        return this.preferences.getResources().getString(R.string.no_sdcard);
    }
}
