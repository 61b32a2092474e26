/*
 * Creates the single LauncherModel when the process starts, stores the app's version name in
 * AppConfig, and sets the model's static page grid from the saved desktop column and row counts,
 * so activities find them ready.
 */
package com.welrovan.GTlauncher2;

import android.app.Application;

import com.welrovan.GTlauncher2.data.AppConfig;
import com.welrovan.GTlauncher2.data.LauncherPrefs;

/**
 * The launcher's process: it owns the model, whose page grid follows the desktop settings.
 */
public class LauncherApplication extends Application {
	private LauncherModel model;

	@Override
	public void onCreate() {
		super.onCreate();
		model = new LauncherModel();
		AppConfig.versionName = AppConfig.getVersionName(this);
		LauncherModel.setCellCounts(LauncherPrefs.getDesktopColumns(this), LauncherPrefs.getDesktopRows(this));
	}

	public LauncherModel getModel() {
		return model;
	}
}
