/*
 * Drives the settings activity under Robolectric by clicking each row's container view and
 * checking which activity that click starts. It also edits one preference through its dialog and
 * reads the stored value back through LauncherPrefs. Last, it rebuilds the activity after the
 * Launcher activity is removed, to see the home row's title change. tap hands back the started
 * intent, which Screens.open turns into the preference fragment that the intent shows.
 */
package com.welrovan.GTlauncher2;

import static com.welrovan.GTlauncher2.preferences.Screens.click;
import static com.welrovan.GTlauncher2.preferences.Screens.idle;
import static com.welrovan.GTlauncher2.preferences.Screens.open;
import static com.welrovan.GTlauncher2.preferences.Screens.views;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.DialogPreference;
import android.preference.PreferenceFragment;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrovan.GTlauncher2.data.LauncherPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GTLauncherSettingTest {

	/**
	 * Clicks the row's container and takes the next started activity off Robolectric's queue. The
	 * result is null when the click started nothing, so callers that read getComponent fail there.
	 */
	private static Intent tap(GTLauncherSetting setting, int container) {
		setting.findViewById(container).performClick();
		return shadowOf(setting).getNextStartedActivity();
	}

	@Test
	public void rowsOpenTheirSettings() {
		GTLauncherSetting setting = Robolectric.buildActivity(GTLauncherSetting.class).setup().get();
		assertEquals("<GT Launcher>", ((TextView) setting.findViewById(R.id.setting_option_k_title)).getText().toString());
		// No Launcher has run in this test: the version comes from the process start.
		assertEquals("Version 1.0", ((TextView) setting.findViewById(R.id.setting_option_l_title)).getText().toString());

		assertEquals("com.welrovan.GTlauncher2.activities.TabSettingMain",
				tap(setting, R.id.setting_container_f).getComponent().getClassName());
		assertEquals("com.welrovan.GTlauncher2.activities.SelectDefaultLauncher",
				tap(setting, R.id.setting_container_k).getComponent().getClassName());

		PreferenceFragment drawer = open(tap(setting, R.id.setting_container_b));
		click(drawer, "key_drawerRows");
		AlertDialog grid = (AlertDialog) ((DialogPreference) drawer.findPreference("key_drawerRows")).getDialog();
		// The test expects progress 3 to be stored as six drawer rows, so the bar's progress is
		// not the row count itself.
		views(grid.getWindow().getDecorView(), SeekBar.class).get(0).setProgress(3);
		grid.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the main-looper work that follows the positive button, so the stored row
		// count is in place when it is read.
		idle();
		assertEquals(6, LauncherPrefs.getDrawerRows(setting));

		assertEquals("BackupPreferences", open(tap(setting, R.id.setting_container_i)).getClass().getSimpleName());

		// With no home app at all the row asks for one.
		shadowOf(setting.getPackageManager()).removeActivity(new ComponentName(setting, Launcher.class));
		// The row title is set when the activity is built, so a fresh activity is needed to see
		// the removed Launcher component.
		setting = Robolectric.buildActivity(GTLauncherSetting.class).setup().get();
		assertEquals("<Choose default home>", ((TextView) setting.findViewById(R.id.setting_option_k_title)).getText().toString());
	}
}
