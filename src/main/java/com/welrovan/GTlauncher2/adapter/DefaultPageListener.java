/*
 * Makes the page at the stored position the default screen. It clears the flag on the first page
 * already marked default, flags this page, tells the workspace and redraws; clicking a page that
 * is already default does nothing.
 */
package com.welrovan.GTlauncher2.adapter;

import android.view.View;

import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.model.CellHolder;

final class DefaultPageListener implements View.OnClickListener {
    final PageEditAdapter adapter;
    private final int position;

    DefaultPageListener(PageEditAdapter pageEditAdapter, int position) {
        adapter = pageEditAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (!((CellHolder) adapter.pages.get(position)).isDefaultPage()) {
            for (int i = 0; i < adapter.pages.size(); i++) {
                if (((CellHolder) adapter.pages.get(i)).isDefaultPage()) {
                    ((CellHolder) adapter.pages.get(i)).setDefaultPage(false);
                    break;
                }
            }
            ((CellHolder) adapter.pages.get(position)).setDefaultPage(true);
            adapter.workspace.setDefaultScreen(position);
            // defaultButton holds the button from the row built most recently, which may not be
            // this row; the redraw that follows resets every row's image from its holder's flag.
            adapter.defaultButton.setImageResource(R.drawable.defaultscreen_on);
            adapter.notifyDataSetChanged();
        }
    }
}
