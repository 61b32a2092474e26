package com.welrovan.GTlauncher2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The rows of the app chooser: the drawer's apps, its widgets, and the wallpaper.
 */
final class AppListAdapter extends BaseAdapter {
	private final Launcher launcher;
	private final ArrayList<AddListItem> items = new ArrayList<AddListItem>();

	AppListAdapter(Launcher launcher) {
		this.launcher = launcher;
		items.add(new AddListItem(R.string.group_applications, R.drawable.new_app, AddListItem.ITEM_APPS));
		items.add(new AddListItem(R.string.group_widgets, R.drawable.appwidget, AddListItem.ITEM_WIDGETS));
		items.add(new AddListItem(R.string.group_wallpapers, R.drawable.background, AddListItem.ITEM_WALLPAPER));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) convertView;
		if (row == null) {
			row = (TextView) LayoutInflater.from(launcher).inflate(R.layout.add_list_item, parent, false);
		}
		AddListItem item = items.get(position);
		row.setText(item.text);
		row.setCompoundDrawablesWithIntrinsicBounds(item.image, 0, 0, 0);
		return row;
	}
}
