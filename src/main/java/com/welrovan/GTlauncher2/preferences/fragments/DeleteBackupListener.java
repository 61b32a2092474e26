/*
 * Runs when the delete confirmation is accepted. It builds the backup's file path from the parent
 * listener's preferences and the list position captured at creation, deletes the file and closes
 * both dialogs.
 */
package com.welrovan.GTlauncher2.preferences.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;

/**
 * Confirm handler that deletes one backup file and drops its entry from the list.
 */
final class DeleteBackupListener
implements DialogInterface.OnClickListener {
    /**
     * Gives access to the BackupPreferences whose prefDir holds the backup files.
     */
    final BackupItemLongClickListener parent;
    private final ArrayList backups;
    private final AlertDialog dialog;
    private final int position;

    DeleteBackupListener(BackupItemLongClickListener parent, ArrayList backups, int position, AlertDialog dialog) {
        this.parent = parent;
        this.backups = backups;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // prefDir must end with a separator, because the name is appended directly: "dir/" and
        // "home" give "dir/home.bak".
        String string = this.parent.preferences.prefDir + this.backups.get(this.position) + ".bak";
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
