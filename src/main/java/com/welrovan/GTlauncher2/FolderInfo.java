package com.welrovan.GTlauncher2;

import android.content.ContentValues;

import java.util.ArrayList;

/**
 * A folder on the home screen; its apps are items whose container is the folder's id.
 */
class FolderInfo extends ItemInfo {
	String title;
	final ArrayList<ShortcutInfo> contents = new ArrayList<ShortcutInfo>();

	FolderInfo() {
		itemType = ITEM_TYPE_FOLDER;
	}

	@Override
	void onAddToDatabase(ContentValues values) {
		super.onAddToDatabase(values);
		values.put("title", title);
	}
}
