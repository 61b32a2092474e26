/*
 * Shows the look and feel screen. Creating it logs a "lookfeel_click" event, titles the action bar
 * and inflates pref_lookfeel. It also hooks the theme colour picker up to its change listener, its
 * text summary and its swatch.
 */
package com.welrovan.GTlauncher2.preferences.fragments;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.View;

import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.data.LauncherPrefs;
import com.welrovan.GTlauncher2.preferences.widget.ColorPickerPreference;
import com.umeng.analytics.MobclickAgent;

/**
 * Look and feel: the theme colour and the icon labels.
 */
public class LookFeelPreferences extends PreferenceFragment{

	ColorPickerPreference themeColor;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(getActivity(), "lookfeel_click");
		getActivity().getActionBar().setTitle(R.string.LookFeel);
		addPreferencesFromResource(R.xml.pref_lookfeel);
		themeColor = (ColorPickerPreference) findPreference("key_theme_color");
		// The listener sees a new colour before it is stored and can refuse it, because the picker
		// stores only when callChangeListener returns true.
		themeColor.setOnPreferenceChangeListener(new LookFeelColorChangeListener(this));
		themeColor.setSummary(ColorPickerPreference.colorToString(LauncherPrefs.getThemeColor(getActivity())));
		themeColor.refreshPreview();
	}
	@Override
	public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
			android.os.Bundle savedInstanceState) {

		// The container behind the fragment, not the preference list, gets the default background
		// colour.
		container.setBackgroundColor(getActivity().getResources().getColor(R.color.DefaultBackground));

		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
