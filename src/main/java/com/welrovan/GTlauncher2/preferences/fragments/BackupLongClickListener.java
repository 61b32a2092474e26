/*
 * Deletes one desktop backup after a long press. The press opens a warning dialog, and its OK
 * removes the file named after the pressed list entry. It then drops that entry from the shared
 * list and closes both the warning and the backup list dialog.
 */
package com.welrovan.GTlauncher2.preferences.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.GTlauncher2.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Long press on a desktop backup: after a confirmation its .bak file in databaseDir is deleted.
 */
final class BackupLongClickListener
implements AdapterView.OnItemLongClickListener {
    private final AlertDialog dialog;
    private final ArrayList backups;
    final BackupPreferences preferences;

    BackupLongClickListener(BackupPreferences backupPreferences, ArrayList arrayList, AlertDialog alertDialog) {
        this.preferences = backupPreferences;
        this.backups = arrayList;
        this.dialog = alertDialog;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, final int n, long l) {
        new AlertDialog.Builder(this.preferences.context).setIcon(R.drawable.ic_icon_warning).setTitle(R.string.delete_backup).setMessage(R.string.confirm_delete_backup).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // The path is plain concatenation, so databaseDir must end with a separator:
                // "dir/" plus entry "home" gives "dir/home.bak". n is the pressed position,
                // captured when the warning dialog was built.
                File file = new File(preferences.databaseDir + backups.get(n) + ".bak");
                // The entry goes only when the file existed and was really deleted, so a failed
                // delete keeps the list and the disk in step.
                if (file.exists() && file.delete()) {
                    backups.remove(n);
                }
                dialogInterface.dismiss();
                dialog.dismiss();
            }
        }).setNegativeButton(android.R.string.cancel, null).show();
        // Consumed, so releasing the press does not also restore the backup.
        return true;
    }
}
