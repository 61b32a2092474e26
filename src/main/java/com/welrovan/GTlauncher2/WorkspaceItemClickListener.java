/*
 * Page editor click handler that jumps the workspace to the tapped page and leaves screen edit
 * mode.
 */
package com.welrovan.GTlauncher2;

import android.view.View;
import android.widget.AdapterView;

import com.welrovan.GTlauncher2.adapter.PageEditAdapter;

final class WorkspaceItemClickListener implements
		AdapterView.OnItemClickListener {

	private final PageEditAdapter adapter;
	final Launcher launcher;

	WorkspaceItemClickListener(Launcher l, PageEditAdapter adapter) {
		this.launcher = l;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The last entry is not a page
		if (position < adapter.getCount() - 1) {
			// With 5 entries, positions 0 to 3 snap to those pages, while a tap on position 4 does
			// nothing.
			launcher.mWorkspace.snapToPage(position);
			launcher.stopScreenEdit();
		}
	}
}
