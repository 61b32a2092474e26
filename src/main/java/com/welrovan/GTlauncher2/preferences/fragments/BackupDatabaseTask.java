/*
 * Backs up the launcher database in the background. onPreExecute shows a progress dialog on the UI
 * thread, doInBackground runs backupDatabase off that thread, and onPostExecute dismisses the
 * dialog and toasts the message that backupDatabase returns. backupDatabase copies the database
 * into the fragment's databaseDir as the typed name plus ".bak", then copies each APP_CATALOG_
 * preferences file to the external storage root. Success, I/O failure and unmounted storage each
 * become a localized message rather than an exception.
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

final class BackupDatabaseTask
extends AsyncTask {
    /**
     * Base name typed by the user, without extension; a name of "home" produces "home.bak" inside
     * databaseDir.
     */
    String backupName;
    final BackupPreferences preferences;
    private final ProgressDialog progressDialog;

    @Override
    protected final Object doInBackground(Object ... objectArray) {
        return this.backupDatabase();
    }

    @Override
    protected final void onPostExecute(Object object) {
        // doInBackground only ever returns backupDatabase's String, so this cast always matches.
        String message = (String)object;
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        Toast.makeText(this.preferences.context, message, Toast.LENGTH_SHORT).show();
    }

    public BackupDatabaseTask(BackupPreferences backupPreferences, String backupName) {
        this.preferences = backupPreferences;
        this.progressDialog = new ProgressDialog(backupPreferences.context);
        this.backupName = backupName;
    }

    @Override
    protected final void onPreExecute() {
        this.progressDialog.setMessage(this.preferences.getResources().getString(R.string.backing_up_db));
        this.progressDialog.show();
    }

    // Copies the app catalog preference files to the root of external storage
    private static void backupSharedPrefs(String dataDir) throws IOException {
        for (String name : new File(dataDir + "/shared_prefs").list()) {
            if (name.startsWith("APP_CATALOG_")) {
                // Only the bare file name is kept for the target, so every catalog file lands
                // directly in the storage root, which is where
                // RestoreBackupTask.restoreSharedPrefs looks for it.
                AppConfig.copyFile(new File(dataDir + "/shared_prefs/" + name), new File(Environment.getExternalStorageDirectory(), name));
            }
        }
    }

    private String backupDatabase() {
        // Compares against Environment.MEDIA_MOUNTED, so read-only or missing storage skips the
        // copy and returns the no_sdcard message.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File database = this.preferences.context.getDatabasePath("gtlauncher.db");
            File backupFile = new File(this.preferences.databaseDir, this.backupName + ".bak");
            try {
                // createNewFile returns false when the file already exists, so reusing a backup
                // name does not raise an error here.
                backupFile.createNewFile();
                AppConfig.copyFile(database, backupFile);
                // Catalog files are copied only after the database copy has finished, and an
                // IOException from either step yields the same failure message, even when the
                // database copy has already been written.
                BackupDatabaseTask.backupSharedPrefs(this.preferences.context.getApplicationInfo().dataDir);
                return this.preferences.getResources().getString(R.string.backup_db_succeeded);
            }
            catch (IOException e) {
                e.printStackTrace();
                return this.preferences.getResources().getString(R.string.backup_db_failed);
            }
        }
        return this.preferences.getResources().getString(R.string.no_sdcard);
    }
}
