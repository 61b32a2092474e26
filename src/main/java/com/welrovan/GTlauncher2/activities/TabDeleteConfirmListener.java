/*
 * Removes the confirmed tab from TabSettingMain's list, refreshes its adapter, then broadcasts
 * delete_drawer_tab.
 */
package com.welrovan.GTlauncher2.activities;

import android.content.DialogInterface;
import android.content.Intent;

final class TabDeleteConfirmListener implements DialogInterface.OnClickListener {
	final TabDeleteClickListener deleteClick;
	private final int position;

	TabDeleteConfirmListener(TabDeleteClickListener deleteClick,
			int position) {
		this.deleteClick = deleteClick;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		deleteClick.tabAdapter.tabSettingMain.tabs.remove(position);
		deleteClick.tabAdapter.tabSettingMain.tabAdapter
				.notifyDataSetChanged();
		Intent i = new Intent();
		i.setAction("delete_drawer_tab");
		// delete_id is the row plus one, so row 1 is sent as 2.
		i.putExtra("delete_id", position + 1);
		deleteClick.tabAdapter.tabSettingMain.sendBroadcast(i);
	}
}
