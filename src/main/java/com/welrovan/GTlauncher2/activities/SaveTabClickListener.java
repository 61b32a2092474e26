/*
 * Saves the edited tab. It renames the in-memory drawer tab if the name changed, broadcasts
 * update_drawer_tab with an adjusted index and the selected package names, writes the database
 * through SaveTabTask on a new thread, then closes the screen.
 */
package com.welrovan.GTlauncher2.activities;

import android.content.Intent;
import android.view.View;

import com.welrovan.GTlauncher2.data.AppConfig;

final class SaveTabClickListener implements View.OnClickListener {
	final UpdateAppsForTab tab;

	SaveTabClickListener(UpdateAppsForTab tab) {
		this.tab = tab;
	} 

	@Override
	public final void onClick(View v) {
		// tabId is read here because tabIndex is changed below.
		int tabId = AppConfig.drawerTabs.get(tab.tabIndex).getPosition();
		String tabName = tab.tabNameEdit.getText().toString();
		if (!tabName.equals(tab.originalTabName)) {
			AppConfig.drawerTabs.get(tab.tabIndex).setTitle(tabName);
		}

		Intent i = new Intent();
		// Index 0 is sent as -1 and other indexes as tabIndex minus 2. For example, list row 2
		// became tabIndex 3 and goes out as 1.
		if (tab.tabIndex == 0) {
			tab.tabIndex = -1;
		} else {
			tab.tabIndex -= 2;
		}
		i.putExtra("select_id", tab.tabIndex);
		i.setAction("update_drawer_tab");
		String packageNames[] = new String[tab.selectedPackages.size()];
		for (int i1 = 0; i1 < tab.selectedPackages.size(); i1++) {
			packageNames[i1] = tab.selectedPackages.get(i1);
		}
		i.putExtra("pakteam", packageNames);
		tab.sendBroadcast(i);//广播tabid更新选中的app
		// 执行sql更新操作

		Thread t = new Thread(new SaveTabTask(tab, tabId, tabName, packageNames));
		// The screen finishes without waiting for the database write to complete.
		t.start();
		tab.finish();
	}
}
