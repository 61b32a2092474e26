package com.welrovan.GTlauncher2.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class TabItemClickListener implements AdapterView.OnItemClickListener {
	final TabSettingMain tabSettingMain;

	TabItemClickListener(TabSettingMain tabSettingMain) {
		this.tabSettingMain = tabSettingMain;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 默认分类不可编辑
		if(position != 0) {
			Intent i = new Intent();
			// This is the raw row. UpdateAppsForTab adds one to any non-zero value before indexing
			// AppConfig.drawerTabs.
			i.putExtra("select_id", position);
			i.setClass(tabSettingMain, UpdateAppsForTab.class);
			tabSettingMain.startActivityForResult(i, 1);
		}
	}
}
