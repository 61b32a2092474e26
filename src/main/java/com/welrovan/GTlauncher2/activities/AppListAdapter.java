/*
 * Shows UpdateAppsForTab's appItems as list rows, each with the app's icon, its label and a
 * checkbox that mirrors the entry's selected flag. Rows are recycled through an AppViewHolder kept
 * as the view tag, so the three child lookups happen only when a row is first inflated. The
 * adapter keeps no data of its own. When another class such as AppToggleClickListener changes
 * appItems, the change appears after notifyDataSetChanged.
 */
package com.welrovan.GTlauncher2.activities;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.GTlauncher2.R;

final class AppListAdapter extends BaseAdapter {
	AppViewHolder holder = null;
	final UpdateAppsForTab tab;

	AppListAdapter(UpdateAppsForTab tab) {
		this.tab = tab;
	}

	@Override
	public final int getCount() {
		// Stays zero while appItems is null. That is the case for index 0, where UpdateAppsForTab
		// never builds the list.
		int count = 0;
		if(tab.appItems != null) {
			count = tab.appItems.size();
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
		// The shared holder field is reset and then set again on every call, from either a new row
		// or the recycled row's tag.
		holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(tab.getApplicationContext()).
					inflate(R.layout.edit_apps_listitem, null);
			holder = new AppViewHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.app_icon);
			holder.labelView = (TextView) convertView.findViewById(R.id.app_label);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.app_checks);
			convertView.setTag(holder);
		} else {
			holder = (AppViewHolder) convertView.getTag();
		}
		//防止checkbox抢占控件焦点，item将接受onitemClick事件
		holder.checkBox.setFocusable(false);
		holder.checkBox.setClickable(false);
		// The checked state is set on every call because a recycled row still shows the previous
		// app's state.
		if(tab.appItems.get(position).isSelected()) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		holder.labelView.setText(tab.appItems.get(position).getInfo().loadLabel(tab.getPackageManager()));
		Drawable d = tab.appItems.get(position).getInfo().loadIcon(tab.getPackageManager());
		// Icon bounds are forced to the app_icon_size dimension, so every row gets the same square
		// icon whatever the drawable's own size.
		int iconSize = tab.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.app_icon_size);
		d.setBounds(0, 0, iconSize, iconSize);
		holder.iconView.setImageDrawable(d);
		
		return convertView;
	}

}
