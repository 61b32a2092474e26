/*
 * Maps each option row of GTLauncherSetting, by view id, to an Intent and starts it from that
 * activity. Most rows open SettingsActivity on one preference fragment through settingsPage;
 * others open system settings, a wallpaper chooser, a store page or a share chooser. A missing
 * handler for any of them ends in a short toast instead of a crash.
 */
package com.welrovan.GTlauncher2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.Toast;

import com.welrovan.GTlauncher2.activities.TabSettingMain;
import com.welrovan.GTlauncher2.preferences.SettingsActivity;

/**
 * Click handler of the option rows of GTLauncherSetting: each row opens what its label names.
 */
final class SettingsClickListener implements View.OnClickListener {

	/**
	 * The setting activity is both the context for every Intent and the one that starts it.
	 */
	final GTLauncherSetting setting;

	SettingsClickListener(GTLauncherSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.setting_container_m:
			intent = new Intent(setting, SettingsActivity.class);
			break;
		case R.id.setting_container_a:
			intent = settingsPage("DesktopPreferences");
			break;
		case R.id.setting_container_b:
			intent = settingsPage("DrawerPreferences");
			break;
		case R.id.setting_container_c:
			intent = settingsPage("DockPreferences");
			break;
		case R.id.setting_container_d:
			intent = settingsPage("FolderPreferences");
			break;
		case R.id.setting_container_e:
			intent = settingsPage("LookFeelPreferences");
			break;
		case R.id.setting_container_f:
			intent = new Intent(setting, TabSettingMain.class);
			break;
		case R.id.setting_container_g:
			intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
			break;
		case R.id.setting_container_h:
			// Wrapping the intent in a chooser lets the user pick the wallpaper app, with the
			// title taken from setting_wallpaper.
			intent = Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
					setting.getString(R.string.setting_wallpaper));
			break;
		case R.id.setting_container_i:
			intent = settingsPage("BackupPreferences");
			break;
		case R.id.setting_container_k:
			// The class is named by a string, so the compiler does not check it; if no such
			// activity exists, starting it throws ActivityNotFoundException and the toast below
			// shows.
			intent = new Intent().setClassName(setting, "com.welrovan.GTlauncher2.activities.SelectDefaultLauncher");
			break;
		case R.id.setting_container_n:
			// Needs an app that handles market: links; without one, the catch below shows the
			// toast.
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.welrovan.GTlauncher2"));
			break;
		case R.id.setting_container_p:
			intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, setting.getString(R.string.share_dialog_title));
			intent.putExtra(Intent.EXTRA_TEXT, setting.getString(R.string.share_dialog_desc));
			// The chooser wraps the share intent, so the subject and text set above travel inside
			// it.
			intent = Intent.createChooser(intent, setting.getString(R.string.share_dialog_title));
			break;
		case R.id.setting_container_q:
			intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
			intent.putExtra(Intent.EXTRA_SUBJECT, "My suggestions and feedback");
			intent = Intent.createChooser(intent, "");
			break;
		case R.id.setting_container_r:
			intent = settingsPage("AboutPreferences");
			break;
		// Rows without a case start nothing.
		default:
			return;
		}
		try {
			setting.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Whatever row failed, the toast text is the same err_downloadfailed message.
			Toast.makeText(setting, R.string.err_downloadfailed, Toast.LENGTH_SHORT).show();
		}
	}

	/** SettingsActivity showing one settings fragment without the header list. */
	private Intent settingsPage(String fragment) {
		Intent intent = new Intent(setting, SettingsActivity.class);
		// The fragment is named by its class's simple name under the preferences.fragments
		// package, so that class must exist there.
		intent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, "com.welrovan.GTlauncher2.preferences.fragments." + fragment);
		// EXTRA_NO_HEADERS makes PreferenceActivity show only that fragment, with no header list
		// to go back to.
		intent.putExtra(PreferenceActivity.EXTRA_NO_HEADERS, true);
		return intent;
	}
}
