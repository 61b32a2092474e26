package com.welrovan.GTlauncher2.activities;

import android.os.Message;

import com.welrovan.GTlauncher2.model.AppEntry;
import com.welrovan.GTlauncher2.data.AppConfig;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Loads and groups launchable apps off the UI thread, then sends message 0 if a list came back and
 * 1 if null did.
 */
final class AppLoadTask implements Runnable {
	final AddAppActivity activity;

	AppLoadTask(AddAppActivity addAppActivity) {
		this.activity = addAppActivity;
	}

	@Override
	public final void run() {
		Message loadMsg = new Message();
		ArrayList<AppEntry> allApps = activity.loadLaunchableApps();
		if (allApps != null) {
			// Sorting by sort key, then title, puts apps with equal sort keys next to each other, so
			// one pass can group them.
			Collections.sort(allApps, new AppNameComparator(activity));
			activity.groups = new ArrayList<ArrayList<AppEntry>>();
			ArrayList<AppEntry> items = new ArrayList<AppEntry>();
			String preKey = " ";
			for (int i = 0; i < allApps.size(); i++) {
				String title = allApps.get(i).getTitle();
				// A null title stops the loop, and the apps after it are not grouped.
				if (title == null) {
					break;
				}
				String key = AppConfig.getSortKey(title);
				if (key == null) {
					break;
				}

				// Neighbors with equal keys (case ignored) share a group, e.g. keys a, A, b give
				// [a, A] and then start [b].
				if (i == 0 || preKey.equalsIgnoreCase(key)) {
					items.add(allApps.get(i));
				} else {
					// The current group is appended to groups when the key changes, and the last one after
					// the loop.
					activity.groups.add(activity.groups.size(), items);
					items = new ArrayList<AppEntry>();
					items.add(allApps.get(i));
				}
				preKey = key;
			}
			if (items.size() > 0) {
				activity.groups.add(items);
			}
			loadMsg.what = 0;
		} else {
			loadMsg.what = 1;
		}
		activity.handler.sendMessage(loadMsg);
	}
}
