/*
 * Lists TabSettingMain's tabs as rows, each with a title and a delete icon. Each icon carries its
 * row position as its tag and gets a new TabDeleteClickListener that opens the delete
 * confirmation.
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

final class TabSettingAdapter extends BaseAdapter {
	final TabSettingMain tabSettingMain;

	TabSettingAdapter(TabSettingMain tabSettingMain) {
		this.tabSettingMain = tabSettingMain;
	}

	@Override
	public final int getCount() {

		int count = 0;
		// Count is zero while tabs is null.
		if (tabSettingMain.tabs != null) {
			count = tabSettingMain.tabs.size();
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
		// A new row is inflated on every call because convertView is ignored, so each row's tag
		// and listener always match its position.
		View view = LayoutInflater.from(tabSettingMain).inflate(
				R.layout.tabadapter, null);
		TextView programName = (TextView) view
				.findViewById(R.id.itab_program_name);
		ImageView deleteTab = (ImageView) view.findViewById(R.id.idelete);
		// A tab entry that is not a LabeledPosition throws ClassCastException here.
		programName.setText(((LabeledPosition) tabSettingMain.tabs.get(position)).getTitle());
		deleteTab.setImageResource(android.R.drawable.ic_menu_delete);
		deleteTab.setTag(position);
		deleteTab.setOnClickListener(new TabDeleteClickListener(this));
		return view;
	}
}
