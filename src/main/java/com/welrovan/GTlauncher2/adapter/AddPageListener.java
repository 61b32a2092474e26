/*
 * Adds a page on click only when the adapter holds fewer than 10 entries, counting the add slot,
 * and the workspace accepts a new page; addPage is not called at all once the limit is reached.
 * The new holder takes the list size before adding as its index and the workspace's last child as
 * its layout, and it is not marked default.
 */
package com.welrovan.GTlauncher2.adapter;

import android.view.View;

import com.welrovan.GTlauncher2.CellLayout;
import com.welrovan.GTlauncher2.model.CellHolder;

final class AddPageListener implements View.OnClickListener {
    final PageEditAdapter adapter;

    AddPageListener(PageEditAdapter pageEditAdapter) {
        adapter = pageEditAdapter;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.pages.size() < 10 && adapter.workspace.addPage()) {
            CellHolder cellHolder = new CellHolder();
            cellHolder.setIndex(adapter.pages.size());
            cellHolder.setLayout((CellLayout) adapter.workspace.getChildAt(adapter.workspace.getChildCount() - 1));
            cellHolder.setDefaultPage(false);
            adapter.pages.add(cellHolder);
            adapter.notifyDataSetChanged();
        }
    }
}
