/*
 * Cancel handler of the delete-backup confirmation that only dismisses that dialog, so the backup
 * file and the list stay as they were.
 */
package com.welrovan.GTlauncher2.preferences.fragments;

import android.content.DialogInterface;

final class CancelDeleteListener
implements DialogInterface.OnClickListener {
    final BackupItemLongClickListener parent;

    CancelDeleteListener(BackupItemLongClickListener backupItemLongClickListener) {
        this.parent = backupItemLongClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
    }
}
