/*
 * Restores the launcher's default preferences XML from a chosen backup file in the background. It
 * uses the same sequence as the other backup tasks: a progress dialog before the work, the copy
 * off the UI thread, then dismissal and a toast. restorePrefs checks that the source exists and is
 * readable, deletes the current preferences file, creates an empty one, copies the backup into it
 * and asks the fragment for a restart. Every outcome, including unmounted storage, is returned as
 * a localized message.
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

final class RestorePrefsTask
extends AsyncTask {
    private final ProgressDialog progressDialog;
    /**
     * Full path of the backup chosen in ImportBackupListener, for example prefDir plus "work" plus
     * ".bak".
     */
    private String sourcePath;
    final BackupPreferences preferences;

    @Override
    protected final Object doInBackground(Object ... object) {
        return this.restorePrefs();
    }

    @Override
    protected final void onPostExecute(Object object) {
        String message = (String)object;
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        Toast.makeText(this.preferences.context, message, Toast.LENGTH_SHORT).show();
    }

    public RestorePrefsTask(BackupPreferences backupPreferences, String sourcePath) {
        this.preferences = backupPreferences;
        this.progressDialog = new ProgressDialog(backupPreferences.context);
        this.sourcePath = sourcePath;
    }

    @Override
    protected final void onPreExecute() {
        this.progressDialog.setMessage(this.preferences.getResources().getString(R.string.restoring_preferences));
        this.progressDialog.show();
    }

    private String restorePrefs() {
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File source = new File(this.sourcePath);
            // Missing and unreadable sources get separate messages, and both return before the
            // live preferences file is touched.
            if (!source.exists()) {
                return this.preferences.getResources().getString(R.string.file_does_not_exist);
            }
            if (!source.canRead()) {
                return this.preferences.getResources().getString(R.string.file_not_readable);
            }
            File prefsFile = new File(this.preferences.context.getApplicationInfo().dataDir + "/shared_prefs/com.welrovan.GTlauncher2_preferences.xml");
            // The copy is not staged first, so once this delete has run, an IOException leaves the
            // app without its previous preferences file.
            if (prefsFile.exists()) {
                prefsFile.delete();
            }
            try {
                prefsFile.createNewFile();
                AppConfig.copyFile(source, prefsFile);
                // The restart is requested only after the copy succeeds; the failure path returns
                // without requesting one.
                this.preferences.requestRestart();
                return this.preferences.getResources().getString(R.string.restoring_preferences_succeeded);
            }
            catch (IOException e) {
                e.printStackTrace();
                return this.preferences.getResources().getString(R.string.restoring_preferences_failed);
            }
        }
        return this.preferences.getResources().getString(R.string.no_sdcard);
    }
}
