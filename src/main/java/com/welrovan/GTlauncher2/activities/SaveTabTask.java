/*
 * Writes a saved tab to the database off the UI thread. It updates the tab's row in tabname,
 * empties that tab's gt table, then inserts one row for each package name.
 */
package com.welrovan.GTlauncher2.activities;

import android.database.sqlite.SQLiteDatabase;

import com.welrovan.GTlauncher2.data.DbManager;

final class SaveTabTask implements Runnable {
	final UpdateAppsForTab tab;
	private int tabId;
	private String tabName;
	private String[] packageNames;

	public SaveTabTask(UpdateAppsForTab tab, int tabId, String tabName, 
			String[] packageNames) {
		this.tab = tab;
		this.tabId = tabId;
		this.tabName = tabName;
		this.packageNames = packageNames;
	}

	@Override
	public final void run() {
		SQLiteDatabase db = DbManager.getWritableDb(tab);
		// 单引号以占位符保存，避免破坏SQL语句
		db.execSQL("update tabname set tab_name = '"
				+ tabName.replace("'", "gtdevreplace")
				+ "' where tabId = " + tabId);
		// Clearing the table first means it ends up holding exactly the new selection. An empty
		// array leaves it empty.
		db.execSQL("delete from gt" + tabId);
		for (int i1 = 0; i1 < packageNames.length; i1++) {
			db.execSQL("insert into gt" + tabId
					+ "(app_name) " + "values('"
					+ packageNames[i1] + "')");
		}
		// The database is closed once all the inserts have run.
		db.close();
	}
}
