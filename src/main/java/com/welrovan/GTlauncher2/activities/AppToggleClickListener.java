/*
 * Handles a tap on a row of the tab editor. It flips that entry's selected flag, adds or removes
 * the app's package name in selectedPackages to match, then redraws the list.
 */
package com.welrovan.GTlauncher2.activities;

import android.view.View;
import android.widget.AdapterView;

final class AppToggleClickListener implements AdapterView.OnItemClickListener {
	final UpdateAppsForTab tab;

	AppToggleClickListener(UpdateAppsForTab tab) {
		this.tab = tab;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//改变ListView中ResolveEntry中CheckBox中的check值
		if(tab.appItems.get(position).isSelected()) {
			tab.appItems.get(position).setSelected(false);
			// Two rows from the same package share one name, so each adds its own copy, and remove
			// drops only the first match.
			tab.selectedPackages.remove(tab.appItems.get(position).getInfo().activityInfo.packageName);
			
		} else {
			tab.appItems.get(position).setSelected(true);
			tab.selectedPackages.add(tab.appItems.get(position).getInfo().activityInfo.packageName);
		}
		tab.appAdapter.notifyDataSetChanged();
	}
}
