/*
 * Registers a package with one launchable activity in Robolectric's package manager and returns
 * that activity's component, which tests save as shortcuts or expect a tap to start.
 */
package com.welrovan.GTlauncher2;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.io.File;
import java.io.IOException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** Installs launchable apps into Robolectric's package manager, as the host would have them. */
public final class InstalledApps {
	public static ComponentName install(String packageName, String label) {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		try {
			// A real temporary file gives the application a source path that exists. A failure to
			// create the file is rethrown unchecked.
			info.applicationInfo.sourceDir = File.createTempFile(packageName, ".apk").getPath();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		pm.installPackage(info);
		// The activity is always named after the package plus ".Main", so "com.example.mail"
		// yields com.example.mail/com.example.mail.Main. The MAIN and LAUNCHER filter is what
		// makes the activity show up in launcher-app queries.
		ComponentName component = new ComponentName(packageName, packageName + ".Main");
		// Installing the same package again reuses the existing activity entry and only relabels
		// it.
		ActivityInfo activity = pm.addActivityIfNotPresent(component);
		activity.nonLocalizedLabel = label;
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(component, filter);
		return component;
	}
}
