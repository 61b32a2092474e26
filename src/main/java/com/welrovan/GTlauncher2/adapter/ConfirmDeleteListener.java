/*
 * Deletes the page at the stored position once the user confirms. It removes the page from the
 * adapter's list and from the workspace at the same index, so both stay aligned, then redraws the
 * grid.
 */
package com.welrovan.GTlauncher2.adapter;

import android.content.DialogInterface;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeletePageListener owner;
    private final int position;

    ConfirmDeleteListener(DeletePageListener deletePageListener, int position) {
        owner = deletePageListener;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        owner.adapter.pages.remove(position);
        owner.adapter.workspace.removePage(position);
        owner.adapter.notifyDataSetChanged();
    }
}
