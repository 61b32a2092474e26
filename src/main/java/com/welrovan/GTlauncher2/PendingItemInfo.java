/*
 * Plain holder for an intent, item type, id, cell position and horizontal span.
 */
package com.welrovan.GTlauncher2;

import android.content.Intent;

final class PendingItemInfo {

	Intent intent;
	int itemType;
	long id;
	int cellX;
	int cellY;
	int spanX;

	PendingItemInfo() {
	}
}
