package com.welrovan.GTlauncher2;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * An app of the drawer: a launchable activity with its label and icon.
 */
final class AppInfo {
	final String title;
	final ComponentName componentName;
	final Intent intent;
	final Drawable icon;

	AppInfo(String title, ComponentName componentName, Drawable icon) {
		this.title = title;
		this.componentName = componentName;
		this.icon = icon;
		intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(componentName);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	}
}
