/*
 * Shows TabSettingPager's tabs as rows, each with a title and a delete icon. Each icon carries its
 * row position as its tag and gets a new PagerDeleteClickListener.
 */
package com.welrovan.GTlauncher2.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.model.LabeledPosition;

final class PagerTabAdapter extends BaseAdapter {
	final TabSettingPager tabPager;

	PagerTabAdapter(TabSettingPager tabSettingPager) {
		this.tabPager = tabSettingPager;
	}

	@Override
	public final int getCount() {

		int count = 0;
		// Count is zero while tabs is null.
		if (tabPager.tabs != null) {
			count = tabPager.tabs.size();
		}

		return count;

	}

	@Override
	public final Object getItem(int position) {

		return null;
	}

	@Override
	public final long getItemId(int position) {

		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call inflates a new row with a fresh tag and a fresh
		// listener.
		View view = LayoutInflater.from(tabPager.getActivity()).inflate(
				R.layout.tabadapter, null);
		TextView programName = (TextView) view
				.findViewById(R.id.itab_program_name);
		ImageView deleteTab = (ImageView) view.findViewById(R.id.idelete);
		// Entries are cast to LabeledPosition, so any other type in tabs throws
		// ClassCastException.
		programName.setText(((LabeledPosition) tabPager.tabs.get(position)).getTitle());
		deleteTab.setImageResource(android.R.drawable.ic_menu_delete);
		deleteTab.setTag(position);
		deleteTab.setOnClickListener(new PagerDeleteClickListener(this));
		return view;
	}
}
