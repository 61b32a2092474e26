/*
 * Reads the saved locale configuration on a background thread. Then, on the main thread, it stores
 * the result in Launcher.sLocaleConfiguration and runs the locale change check.
 */
package com.welrovan.GTlauncher2;

import android.os.AsyncTask;

final class LocaleConfigTask extends AsyncTask {

	final Launcher launcher;

	LocaleConfigTask(Launcher l) {
		this.launcher = l;
	}

	@Override
	protected Object doInBackground(Object... params) {
		LocaleConfiguration config = new LocaleConfiguration();
		Launcher.readConfiguration(launcher, config);
		return config;
	}

	@Override
	protected void onPostExecute(Object result) {
		// The static field is set before checkForLocaleChange, which runs right after.
		Launcher.sLocaleConfiguration = (LocaleConfiguration) result;
		launcher.checkForLocaleChange();
	}

}
