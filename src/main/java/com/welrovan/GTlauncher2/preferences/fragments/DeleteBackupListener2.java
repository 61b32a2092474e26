package com.welrovan.GTlauncher2.preferences.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;

/**
 * Confirm handler that deletes one backup file and drops its entry from the list.
 */
final class DeleteBackupListener2
implements DialogInterface.OnClickListener {
    final BackupItemLongClickListener parent;
    private final ArrayList backups;
    private final AlertDialog dialog;
    private final int position;

    DeleteBackupListener2(BackupItemLongClickListener backupItemLongClickListener, ArrayList arrayList, int n, AlertDialog alertDialog) {
        this.parent = backupItemLongClickListener;
        this.backups = arrayList;
        this.position = n;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        String string = String.valueOf(this.parent.preferences.prefDir) + this.backups.get(this.position) + ".bak";
        File file = new File(string);
        // The entry is removed only when the file existed and was actually deleted, keeping the
        // list in step with disk.
        if (file.exists() && file.delete()) {
            this.backups.remove(this.position);
        }
        // Both dialogs close whether or not the delete succeeded.
        dialogInterface.dismiss();
        this.dialog.dismiss();
    }
}
