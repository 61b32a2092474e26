/*
 * Handles taps in the launcher's settings popup list by mapping each position to a screen, then
 * closing the popup.
 */
package com.welrovan.GTlauncher2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.welrovan.GTlauncher2.preferences.SettingsActivity;

final class SettingsMenuClickListener implements
		AdapterView.OnItemClickListener {

	final Launcher launcher;

	SettingsMenuClickListener(Launcher l) {
		this.launcher = l;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent;
		switch (position) {
		// Positions 0 to 3 open, in order, the system app manager, this launcher's
		// SettingsActivity, system settings and the app market.
		case 0:
			launcher.startActivity(new Intent(
					"android.settings.MANAGE_APPLICATIONS_SETTINGS"));
			break;
		case 1:
			intent = new Intent();
			intent.setClass(launcher, SettingsActivity.class);
			launcher.startActivity(intent);
			break;
		case 2:
			intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
			launcher.startActivity(intent);
			break;
		case 3:
			if (launcher.mAppMarketIntent != null) {
				launcher.startActivitySafely(launcher.mAppMarketIntent,
						"app market");
			} else {
				// Without a market intent only a toast is shown, and the popup is still closed.
				Toast.makeText(launcher, 2131427697,
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			// Any other position returns early and leaves the popup open.
			return;
		}
		launcher.popupWindow.dismiss();
	}
}
