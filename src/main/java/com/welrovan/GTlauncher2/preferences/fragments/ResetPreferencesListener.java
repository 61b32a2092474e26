/*
 * Wipes every launcher preference when the reset dialog is confirmed, then asks the
 * BackupPreferences screen to request a restart and finishes the settings activity.
 */
package com.welrovan.GTlauncher2.preferences.fragments;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Confirm handler that clears the launcher preferences, then requests a restart and closes the
 * settings activity.
 */
final class ResetPreferencesListener
implements DialogInterface.OnClickListener {
    final BackupPreferences preferences;

    ResetPreferencesListener(BackupPreferences backupPreferences) {
        this.preferences = backupPreferences;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // commit writes synchronously, so the cleared file is on disk before the restart is
        // requested.
        this.preferences.context.getSharedPreferences("com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE).edit().clear().commit();
        this.preferences.requestRestart();
        this.preferences.getActivity().finish();
    }
}
