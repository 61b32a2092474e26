/*
 * Exercises SettingsActivity and its preference fragments through the Screens helpers. dialogOf
 * taps a DialogPreference and returns its dialog, and ok presses the positive button and idles;
 * the tests then read stored values back through LauncherPrefs. They cover the header list and its
 * home-app summary, the drawer grid and colour dialogs, folder and theme colours, and search bar
 * choices. They also cover refusing a fragment from outside the app's package and the About page's
 * dialog, share intent and feedback intent.
 */
package com.welrovan.GTlauncher2.preferences;

import static com.welrovan.GTlauncher2.preferences.Screens.click;
import static com.welrovan.GTlauncher2.preferences.Screens.idle;
import static com.welrovan.GTlauncher2.preferences.Screens.open;
import static com.welrovan.GTlauncher2.preferences.Screens.views;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.preference.DialogPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrovan.GTlauncher2.Launcher;
import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.data.LauncherPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private static Dialog dialogOf(PreferenceFragment fragment, String key) {
		click(fragment, key);
		// The dialog exists only after the click, so the preference is asked for it afterwards.
		return ((DialogPreference) fragment.findPreference(key)).getDialog();
	}

	private static void ok(Dialog dialog) {
		((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void headersOpenDrawerWhereGridAndColourAreStored() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		ListView headers = settings.getListView();
		// Nine headers are listed, and the summary of the last one (index 8) names the current
		// home app.
		assertEquals(9, headers.getAdapter().getCount());
		TextView homeLabel = (TextView) headers.getAdapter().getView(8, null, headers).findViewById(R.id.header_summary);
		assertEquals("GT Launcher", homeLabel.getText().toString());
		// With no home app at all the header asks, as with no default.
		shadowOf(context.getPackageManager()).removeActivity(new ComponentName(context, Launcher.class));
		ListView none = Robolectric.buildActivity(SettingsActivity.class).setup().get().getListView();
		assertEquals("Always ask", ((TextView) none.getAdapter().getView(8, null, none)
				.findViewById(R.id.header_summary)).getText().toString());

		// Header 1 opens DrawerPreferences in the same activity.
		headers.performItemClick(null, 1, 1);
		PreferenceFragment drawer = Screens.shown(settings);
		assertEquals("DrawerPreferences", drawer.getClass().getSimpleName());

		Dialog grid = dialogOf(drawer, "key_drawerColumns");
		SeekBar bar = views(grid.getWindow().getDecorView(), SeekBar.class).get(0);
		// The column label is the first child of the seek bar's parent. It shows "4" at first and
		// "7" at progress 4, which fits columns = progress + 3; confirming stores 7.
		TextView cells = (TextView) ((ViewGroup) bar.getParent()).getChildAt(0);
		assertEquals("4", cells.getText().toString());
		bar.setProgress(4);
		assertEquals("7", cells.getText().toString());
		ok(grid);
		assertEquals(7, LauncherPrefs.getDrawerColumns(context));

		Dialog colour = dialogOf(drawer, "key_drawer_bg_color");
		// The first bar raised to 255 gives 0xFFFF0000, stored as an int and shown as the summary
		// "#FFFF0000".
		views(colour.getWindow().getDecorView(), SeekBar.class).get(0).setProgress(255);
		ok(colour);
		assertEquals(0xFFFF0000, LauncherPrefs.getDrawerBgColor(context));
		assertEquals("#FFFF0000", drawer.findPreference("key_drawer_bg_color").getSummary());
	}

	@Test
	public void folderAndThemeColoursAreStored() {
		PreferenceFragment folder = open("FolderPreferences");
		Dialog colour = dialogOf(folder, "key_folder_bg_color");
		// The second bar at 128 yields 0xFF008000 for the folder background.
		views(colour.getWindow().getDecorView(), SeekBar.class).get(1).setProgress(128);
		ok(colour);
		assertEquals(0xFF008000, LauncherPrefs.getFolderBgColor(context));

		PreferenceFragment lookFeel = open("LookFeelPreferences");
		// The theme colour starts at #FF33B5E5; setting the third bar to 0 changes only the last
		// byte, giving #FF33B500.
		assertEquals("#FF33B5E5", lookFeel.findPreference("key_theme_color").getSummary());
		colour = dialogOf(lookFeel, "key_theme_color");
		views(colour.getWindow().getDecorView(), SeekBar.class).get(2).setProgress(0);
		ok(colour);
		assertEquals(0xFF33B500, LauncherPrefs.getThemeColor(context));
		assertEquals("#FF33B500", lookFeel.findPreference("key_theme_color").getSummary());
	}

	@Test
	public void searchBarChoicesAreStored() {
		PreferenceFragment desktop = open("DesktopPreferences");
		// Index 2 of the style list is stored as 2 and summarised as "Transparent".
		click(desktop, "key_desktop_searchbar_style");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		idle();
		assertEquals(2, LauncherPrefs.getDesktopSearchbarStyle(context));
		assertEquals("Transparent", desktop.findPreference("key_desktop_searchbar_style").getSummary());

		click(desktop, "key_desktop_searchbar_status");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		idle();
		assertEquals(1, LauncherPrefs.getDesktopSearchbarStatus(context));

		// The screen-edit row both sets the flag and starts Launcher.
		click(desktop, "key_desktop_screen_edit");
		assertEquals(true, LauncherPrefs.isDesktopScreenEdit(context));
		assertEquals("com.welrovan.GTlauncher2.Launcher",
				shadowOf(desktop.getActivity()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesFragmentsOfOtherPackages() {
		// A fragment name outside the app's package makes SettingsActivity throw
		// IllegalArgumentException during setup.
		Robolectric.buildActivity(SettingsActivity.class, new Intent()
				.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, "android.preference.PreferenceFragment")).setup();
	}

	@Test
	public void aboutShowsVersionSharesAndMails() {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
		ResolveInfo mail = new ResolveInfo();
		mail.activityInfo = new ActivityInfo();
		mail.activityInfo.packageName = "com.example.mail";
		mail.activityInfo.name = "com.example.mail.Compose";
		// A resolver for plain-text sends is registered before the page opens; the share row's
		// chooser is expected to wrap an intent with com.example.mail as its package.
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(send, mail);
		PreferenceFragment about = open("AboutPreferences");

		click(about, "key_pref_version");
		AlertDialog version = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Thanks to", shadowOf(version).getTitle().toString());
		// The negative button dismisses the "Thanks to" dialog.
		version.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(false, version.isShowing());

		click(about, "key_pref_share");
		Intent chooser = shadowOf(about.getActivity()).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.example.mail", share.getPackage());

		click(about, "key_pref_feedback");
		// Feedback is also sent through a chooser, and the recipient is the first EXTRA_EMAIL
		// entry of the wrapped intent.
		Intent feedback = shadowOf(about.getActivity()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("feedback@mail.example", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}
}
