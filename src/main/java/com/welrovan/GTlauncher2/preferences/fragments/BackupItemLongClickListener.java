/*
 * Handles a long press on a row of the backup list by asking for confirmation before deleting that
 * backup. OK hands the backup list, the pressed position and the outer dialog to
 * DeleteBackupListener, and Cancel hands off to CancelDeleteListener.
 */
package com.welrovan.GTlauncher2.preferences.fragments;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.GTlauncher2.R;

import java.util.ArrayList;

final class BackupItemLongClickListener
implements AdapterView.OnItemLongClickListener {
    private final AlertDialog dialog;
    private final ArrayList backups;
    final BackupPreferences preferences;

    BackupItemLongClickListener(BackupPreferences backupPreferences, ArrayList arrayList, AlertDialog alertDialog) {
        this.preferences = backupPreferences;
        this.backups = arrayList;
        this.dialog = alertDialog;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        // The position is captured now, so it must still index the same entry of backups when OK
        // is eventually pressed.
        new AlertDialog.Builder(this.preferences.context).setIcon(R.drawable.ic_icon_warning).setTitle(R.string.delete_backup).setMessage(R.string.confirm_delete_backup).setPositiveButton(android.R.string.ok, new DeleteBackupListener(this, this.backups, position, this.dialog)).setNegativeButton(android.R.string.cancel, new CancelDeleteListener(this)).show();
        // Consumed, so releasing the press does not also restore the backup.
        return true;
    }
}
