/*
 * Removes the confirmed tab from TabSettingPager's list, refreshes the pager adapter, then
 * broadcasts delete_drawer_tab.
 */
package com.welrovan.GTlauncher2.activities;

import android.content.DialogInterface;
import android.content.Intent;

final class PagerDeleteConfirmListener implements DialogInterface.OnClickListener {
	final PagerDeleteClickListener pagerDeleteClick;
	private final int position;

	PagerDeleteConfirmListener(PagerDeleteClickListener pagerDeleteClick,
			int position) {
		this.pagerDeleteClick = pagerDeleteClick;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		pagerDeleteClick.pagerAdapter.tabPager.tabs.remove(position);
		pagerDeleteClick.pagerAdapter.tabPager.tabAdapter
				.notifyDataSetChanged();
		Intent i = new Intent();
		i.setAction("delete_drawer_tab");
		// delete_id is one more than the list row, so row 2 is sent as 3.
		i.putExtra("delete_id", position + 1);
		pagerDeleteClick.pagerAdapter.tabPager.getActivity().sendBroadcast(i);
	}
}
