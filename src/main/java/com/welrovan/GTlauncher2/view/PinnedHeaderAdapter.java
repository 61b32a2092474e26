/*
 * Declares what a pinned-header list needs from its adapter: the row count, the group a row falls
 * in, whether a row is a header, and the header view to draw.
 */
package com.welrovan.GTlauncher2.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter of a PinnedHeaderListView: rows grouped under header rows, the header of the first
 * visible group being pinned at the top.
 */
public interface PinnedHeaderAdapter {
	int getCount();

	/** The group that the row at position belongs to. */
	int getGroupForPosition(int position);

	/** True when the row at position is a group header. */
	boolean isGroupPosition(int position);

	/** The header view of a group, reusing view when it is not null. */
	View getGroupView(int group, View view, ViewGroup parent);

	/** The header view type; a cached header is reused only while it stays the same. */
	int getGroupTypeCount();
}
