package com.welrovan.GTlauncher2;

import android.content.ContentValues;

/**
 * An item of the home screen as the launcher database keeps it: what it is, where it sits and
 * how many cells it covers.
 */
class ItemInfo {
	/** itemType values */
	static final int ITEM_TYPE_APPLICATION = 0;
	static final int ITEM_TYPE_SHORTCUT = 1;
	static final int ITEM_TYPE_FOLDER = 2;
	static final int ITEM_TYPE_APPWIDGET = 4;
	static final int ITEM_TYPE_WEATHER_WIDGET = 5;
	static final int ITEM_TYPE_MEMORY_WIDGET = 6;

	/** container values; a folder's items have the folder's id as container */
	static final long CONTAINER_DESKTOP = -100L;
	static final long CONTAINER_HOTSEAT = -101L;

	long id = -1;
	int itemType;
	long container = -1;
	int screen = -1;
	int cellX = -1;
	int cellY = -1;
	int spanX = 1;
	int spanY = 1;
	int appWidgetId = -1;

	/** Writes the fields into values for the favorites table. */
	void onAddToDatabase(ContentValues values) {
		values.put("itemType", itemType);
		values.put("container", container);
		values.put("screen", screen);
		values.put("cellX", cellX);
		values.put("cellY", cellY);
		values.put("spanX", spanX);
		values.put("spanY", spanY);
		values.put("appWidgetId", appWidgetId);
	}
}
