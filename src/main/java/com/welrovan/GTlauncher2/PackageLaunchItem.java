/*
 * Launches one stored activity of a package. The package's launch intent is fetched and then
 * pointed at the stored class name.
 */
package com.welrovan.GTlauncher2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.welrovan.GTlauncher2.data.LauncherRefs;
import com.welrovan.GTlauncher2.listeners.Marker;

public final class PackageLaunchItem implements Marker {
	private String packageName;
	private String className;
	private PackageManager packageManager;

	public PackageLaunchItem(String packageName, String className) {
		// The package manager comes from the shared LauncherRefs.launcher, which must already be
		// set when an item is constructed.
		this.packageManager = LauncherRefs.launcher.getPackageManager();
		this.packageName = packageName;
		this.className = className;
	}

	public void launchApp() 
	{
		Intent intent = packageManager.getLaunchIntentForPackage(packageName);
		// A package with no launch intent, such as one that is not installed, starts nothing and
		// reports nothing.
		if (intent != null) 
		{
			// The stored activity, not only the package's first launcher activity.
			intent.setClassName(packageName, className);
			Log.e("判断ntent是否为空", intent.toString());
			LauncherRefs.launcher.startActivity(intent);
		}
	}

}
