/*
 * Backs up the launcher's default shared preferences XML in the background. It follows the same
 * sequence as the database backup: a progress dialog before the work, the copy off the UI thread,
 * then dismissal and a toast. The file is copied to prefDir plus the typed name plus ".bak". Every
 * outcome comes back as a localized message instead of an exception.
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

final class BackupPrefsTask
extends AsyncTask {
    /**
     * Typed backup name without extension; ".bak" is appended when the target path is built.
     */
    private String backupName;
    final BackupPreferences preferences;
    private final ProgressDialog progressDialog;

    @Override
    protected final Object doInBackground(Object ... object) {
        return this.backupPrefs();
    }

    @Override
    protected final void onPostExecute(Object object) {
        String message = (String)object;
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        Toast.makeText(this.preferences.getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public BackupPrefsTask(BackupPreferences backupPreferences, String backupName) {
        this.preferences = backupPreferences;
        this.progressDialog = new ProgressDialog(backupPreferences.context);
        this.backupName = backupName;
    }

    @Override
    protected final void onPreExecute() {
        this.progressDialog.setMessage(this.preferences.getResources().getString(R.string.backing_up_preferences));
        this.progressDialog.show();
    }

    private String backupPrefs() {
        if ("mounted".equals(Environment.getExternalStorageState())) {
            // Built from the app's data directory and the package-named XML, which is the file
            // Android uses for the default SharedPreferences of this package.
            File prefsFile = new File(this.preferences.context.getApplicationInfo().dataDir + "/shared_prefs/com.welrovan.GTlauncher2_preferences.xml");
            // prefDir is joined by plain concatenation, so it must end with a separator; with
            // prefDir "/sdcard/prefs/" and name "a" the target is "/sdcard/prefs/a.bak".
            File backupFile = new File(this.preferences.prefDir + this.backupName + ".bak");
            try {
                // createNewFile returns false for an existing file, so a name that is already in
                // use is not rejected before the copy.
                backupFile.createNewFile();
                AppConfig.copyFile(prefsFile, backupFile);
                return this.preferences.getResources().getString(R.string.backup_preferences_succeeded);
            }
            catch (IOException e) {
                e.printStackTrace();
                return this.preferences.getResources().getString(R.string.backup_preferences_failed);
            }
        }
        return this.preferences.getResources().getString(R.string.no_sdcard);
    }
}
