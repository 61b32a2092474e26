/*
 * Broadcast receiver that keeps the app drawer's custom tabs in step with add, update and delete
 * requests. Each custom tab's app list lives in mAppsCustomizeContent.tabApps. That list is offset
 * by two from the tab widget, AppConfig.drawerTabs and tabSpecs, so tabApps index 0 lines up with
 * tab 2. Apps are matched to package names by scanning allApps. Any broadcast that is not
 * rejected, including an unknown action, ends by invalidating the page data and the tab host.
 */
package com.welrovan.GTlauncher2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.welrovan.GTlauncher2.data.AppConfig;
import com.welrovan.GTlauncher2.data.DbManager;

import java.util.ArrayList;

final class DrawerTabReceiver extends BroadcastReceiver {

	final Launcher launcher;

	DrawerTabReceiver(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equals("add_drawer_tab")) {
			String title = intent.getStringExtra("title");
			int id = intent.getIntExtra("id", 0);
			String[] packageNames = intent.getStringArrayExtra("pakteam");
			launcher.mAppsCustomizeTabHost.addDrawerTab(title, id);

			// 记录每个选项卡下的应用
			ArrayList<AppInfo> tabAppList = new ArrayList<AppInfo>();
			// For each package, the first app in allApps with that package is taken, so a package
			// with several activities adds one entry. Unknown packages are skipped, and a missing
			// extra gives an empty list.
			for (int i = 0; packageNames != null && i < packageNames.length; i++) {

				for (int j = 0; j < launcher.mAppsCustomizeContent.allApps.size(); j++) {

					if (packageNames[i]
							.equals(launcher.mAppsCustomizeContent.allApps.get(j).componentName
									.getPackageName())) {
						tabAppList.add(launcher.mAppsCustomizeContent.allApps
								.get(j));
						break;
					}
				}
			}

			launcher.mAppsCustomizeContent.tabApps.add(tabAppList);
		} else if (intent.getAction().equals("update_drawer_tab")) {

			int id = intent.getIntExtra("select_id", 0);
			String[] packageNames = intent.getStringArrayExtra("pakteam");

			// The select id counts custom tabs only, so it is shifted by two to reach the tab
			// widget and drawerTabs. For example, id 0 updates tab indicator 2 from drawerTabs
			// entry 2. Out-of-range ids return before any invalidation.
			if (id < 0 || id + 2 >= AppConfig.drawerTabs.size()
					|| id >= launcher.mAppsCustomizeContent.tabApps.size()) {
				return;
			}
			TextView tabIndicator = (TextView) launcher.mAppsCustomizeTabHost
					.getTabWidget().getChildTabViewAt(id + 2);
			// The title comes from AppConfig.drawerTabs, not from the intent.
			tabIndicator.setText(AppConfig.drawerTabs.get(id + 2).getTitle());

			// The list is cleared and refilled in place, so the tab keeps the same list object.
			launcher.mAppsCustomizeContent.tabApps.get(id).clear();
			for (int i = 0; packageNames != null && i < packageNames.length; i++) {

				for (int j = 0; j < launcher.mAppsCustomizeContent.allApps.size(); j++) {

					if (packageNames[i]
							.equals(launcher.mAppsCustomizeContent.allApps.get(j).componentName
									.getPackageName())) {

						launcher.mAppsCustomizeContent.tabApps.get(id).add(
								launcher.mAppsCustomizeContent.allApps.get(j));
						break;
					}
				}
			}

		} else if (intent.getAction().equals("delete_drawer_tab")) {

			// 获得要删除的选项卡id
			int id = intent.getIntExtra("delete_id", -1);
			// Here the id counts all tabs, the reverse of the update case. Delete id 3 removes
			// drawerTabs 3 and tabSpecs 3 but tabApps 1. Ids below 2 are refused, so the first two
			// tabs are never deleted.
			if (id < 2 || id >= AppConfig.drawerTabs.size()
					|| id - 2 >= launcher.mAppsCustomizeContent.tabApps.size()
					|| id >= launcher.mAppsCustomizeTabHost.tabSpecs.size()) {
				return;
			}

			// 获得要删除选项卡的表名
			String tableId = AppConfig.drawerTabs.get(id)
					.getPosition()
					+ "";
			// Each custom tab's apps sit in a table named gt plus the tab's position, with a row
			// in tabname keyed by that position.
			String tabName = "gt" + tableId;

			SQLiteDatabase db = DbManager
					.getWritableDb(launcher);
			db.execSQL("delete from tabname where tabId = " + tableId);
			db.execSQL("drop table " + tabName);
			db.close();

			// TabHost has no call that removes a single tab, so all tabs are cleared and the
			// remaining specs are added back in order.
			launcher.mAppsCustomizeTabHost.clearAllTabs();
			// Removing from tabApps, drawerTabs and tabSpecs at matching positions keeps the
			// two-slot offset between them intact.
			launcher.mAppsCustomizeContent.tabApps.get(id - 2).clear();
			launcher.mAppsCustomizeContent.tabApps.remove(id - 2);
			AppConfig.drawerTabs.remove(id);
			launcher.mAppsCustomizeTabHost.tabSpecs.remove(id);
			for (int i = 0; i < launcher.mAppsCustomizeTabHost.tabSpecs
					.size(); i++) {
				launcher.mAppsCustomizeTabHost
						.addTab(launcher.mAppsCustomizeTabHost.tabSpecs.get(i));
			}
		}

		launcher.mAppsCustomizeContent.invalidatePageData();
		launcher.mAppsCustomizeTabHost.invalidate();

	}
}
