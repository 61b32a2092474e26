/*
 * Turns the list's flat row positions into group and child positions for subclasses. A click on a
 * header row is dropped, and any other row goes to onItemChecked. Scroll events are narrowed to
 * the first visible row and the visible count.
 */
package com.welrovan.GTlauncher2.view;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.welrovan.GTlauncher2.adapter.SectionedAdapter;

/**
 * Item click and scroll listener of a PinnedHeaderListView: a click on an app row is handed on as
 * its group and its index inside the group; header rows are not items.
 */
public abstract class ItemClickHandler implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's adapter must be a SectionedAdapter, or the cast fails.
		SectionedAdapter adapter = (SectionedAdapter) parent.getAdapter();
		if (!adapter.isGroupPosition(position)) {
			onItemChecked(adapter.getGroupForPosition(position), adapter.getChildPosition(position));
		}
	}

	/**
	 * An item was clicked.
	 * @param groupPosition the group of the item
	 * @param childPosition the index of the item inside its group
	 */
	public void onItemChecked(int groupPosition, int childPosition) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The view and the total count are dropped; subclasses override the two-argument onScroll.
		onScroll(firstVisibleItem, visibleItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * The list scrolled.
	 * @param firstItem the first visible row
	 * @param visibleItemCount how many rows are visible
	 */
	public void onScroll(int firstItem, int visibleItemCount) {
	}
}
