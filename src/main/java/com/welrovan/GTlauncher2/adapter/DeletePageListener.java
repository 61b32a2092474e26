/*
 * Deletes a page on click, but only when the position is valid, the adapter holds more than three
 * entries and the page is not the default screen. An empty page is removed from the list and
 * workspace at once, and so is any page when the workspace has at most one child. A page that
 * holds items first opens a confirmation dialog, whose OK button does the removal.
 */
package com.welrovan.GTlauncher2.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.welrovan.GTlauncher2.CellLayout;
import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.model.CellHolder;

final class DeletePageListener implements View.OnClickListener {
    final PageEditAdapter adapter;
    private final int position;

    DeletePageListener(PageEditAdapter pageEditAdapter, int position) {
        adapter = pageEditAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The entry count includes the trailing add slot, so more than three entries means there
        // are at least three real pages before deletion.
        if (position != -1 && adapter.getCount() > 3 && !((CellHolder) adapter.pages.get(position)).isDefaultPage()) {
            if (adapter.workspace.getChildCount() <= 1 || ((CellLayout) adapter.workspace.getChildAt(position)).getChildCount() <= 0) {
                adapter.pages.remove(position);
                adapter.workspace.removePage(position);
                adapter.notifyDataSetChanged();
                return;
            }
            // The page still holds items, so ask before removing it
            AlertDialog dialog = new AlertDialog.Builder(adapter.context).create();
            dialog.setTitle(adapter.context.getResources().getString(R.string.delete_screen_title));
            dialog.setMessage(adapter.context.getResources().getString(R.string.delete_screen_msg));
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, adapter.context.getResources().getString(android.R.string.ok), new ConfirmDeleteListener(this, position));
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, adapter.context.getResources().getString(android.R.string.cancel), new CancelDeleteListener(this));
            dialog.show();
        }
    }
}
