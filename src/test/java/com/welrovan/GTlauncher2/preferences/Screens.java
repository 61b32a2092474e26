/*
 * Helpers shared by the settings tests. open builds SettingsActivity from an intent, keeps its
 * controller in a static field so a test can later pause and stop it, and returns the fragment it
 * shows. click finds a preference's row in the fragment list and taps it, and views walks a view
 * tree for widgets of one type, which is how tests reach the seek bars and edit texts inside
 * dialogs. Each step ends by idling the main looper, so posted work has run before a test checks
 * results.
 */
package com.welrovan.GTlauncher2.preferences;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Opens settings pages the way the app does and taps their rows, for the settings tests. */
public final class Screens {
	/**
	 * Holds the most recently opened activity; each open replaces it.
	 */
	public static ActivityController<SettingsActivity> controller;

	/** Starts SettingsActivity with the intent a header or a GTLauncherSetting row sends. */
	public static PreferenceFragment open(Intent intent) {
		controller = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
		return shown(controller.get());
	}

	/** The settings fragment the activity shows. */
	public static PreferenceFragment shown(SettingsActivity settings) {
		idle();
		// Takes the first fragment the fragment manager holds as the shown page.
		return (PreferenceFragment) settings.getFragmentManager().getFragments().get(0);
	}

	public static PreferenceFragment open(String fragment) {
		// The short name gets the fragments package as its prefix and headers are hidden, so only
		// the named page is shown.
		Intent intent = new Intent().putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT,
				"com.welrovan.GTlauncher2.preferences.fragments." + fragment)
				.putExtra(PreferenceActivity.EXTRA_NO_HEADERS, true);
		return open(intent);
	}

	/** Taps the row of a preference in the fragment's list. */
	public static void click(PreferenceFragment fragment, String key) {
		ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
		Preference preference = fragment.findPreference(key);
		// Rows are matched by identity with the Preference object. A key with no row taps nothing,
		// and the tap passes a null view.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) == preference) {
				list.performItemClick(null, i, i);
			}
		}
		idle();
	}

	/**
	 * Collects depth-first with the root before its children, so get(0) is the first match in
	 * layout order.
	 */
	public static <T extends View> List<T> views(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(views(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return found;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
