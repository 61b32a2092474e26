/*
 * Holds the title, launch intent and icon of a shortcut item and adds them to the ContentValues
 * written for the item, after the fields the base class writes.
 */
package com.welrovan.GTlauncher2;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * An application or a shortcut on the home screen or in a folder.
 */
class ShortcutInfo extends ItemInfo {
	String title;
	Intent intent;
	Bitmap icon;

	ShortcutInfo() {
		// Every new instance is typed as a shortcut; callers can change itemType afterwards.
		itemType = ITEM_TYPE_SHORTCUT;
	}

	@Override
	void onAddToDatabase(ContentValues values) {
		super.onAddToDatabase(values);
		values.put("title", title);
		// The intent is stored as its URI string, or null when there is none.
		values.put("intent", intent != null ? intent.toUri(0) : null);
		// Without an icon, no icon value is put at all.
		if (icon != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value of 100 has no effect.
			icon.compress(Bitmap.CompressFormat.PNG, 100, out);
			values.put("icon", out.toByteArray());
		}
	}
}
