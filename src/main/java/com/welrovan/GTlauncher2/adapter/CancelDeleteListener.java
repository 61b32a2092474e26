/*
 * Handles the cancel button of the delete-page dialog by doing nothing, so the page list and
 * workspace stay unchanged.
 */
package com.welrovan.GTlauncher2.adapter;

import android.content.DialogInterface;

final class CancelDeleteListener implements DialogInterface.OnClickListener {
    final DeletePageListener owner;

    CancelDeleteListener(DeletePageListener deletePageListener) {
        owner = deletePageListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
