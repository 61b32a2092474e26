package com.welrovan.GTlauncher2.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class PagerItemClickListener implements AdapterView.OnItemClickListener {
	final TabSettingPager tabPager;

	PagerItemClickListener(TabSettingPager tabSettingPager) {
		this.tabPager = tabSettingPager;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 默认分类不可编辑
		if(position != 0) {
			Intent i = new Intent();
			// This is the raw row. UpdateAppsForTab adds one to any non-zero value before indexing
			// AppConfig.drawerTabs.
			i.putExtra("select_id", position);
			i.setClass(tabPager.getActivity(), UpdateAppsForTab.class);
			tabPager.startActivityForResult(i, 1);
		}
	}
}
