/*
 * Shows the app drawer settings from pref_drawer, with seek-bar rows for drawer columns and rows
 * and a color picker for the drawer background. The color row's summary shows the color stored in
 * LauncherPrefs as text, and its preview is refreshed when the screen opens. Later color changes
 * go to DrawerColorChangeListener, which receives this fragment.
 */
package com.welrovan.GTlauncher2.preferences.fragments;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.View;

import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.data.LauncherPrefs;
import com.welrovan.GTlauncher2.preferences.widget.ColorPickerPreference;
import com.welrovan.GTlauncher2.preferences.widget.DialogSeekBarPreference;
import com.umeng.analytics.MobclickAgent;

public class DrawerPreferences extends PreferenceFragment{
	
	ColorPickerPreference drawerBgColor;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(getActivity(), "drawer_click");
		getActivity().getActionBar().setTitle(R.string.Drawer);
		addPreferencesFromResource(R.xml.pref_drawer);
		((DialogSeekBarPreference) findPreference("key_drawerColumns")).setup();
		((DialogSeekBarPreference) findPreference("key_drawerRows")).setup();
		drawerBgColor = (ColorPickerPreference) findPreference("key_drawer_bg_color");
		drawerBgColor.setOnPreferenceChangeListener(new DrawerColorChangeListener(this));
		drawerBgColor.setSummary(ColorPickerPreference.colorToString(LauncherPrefs.getDrawerBgColor(getActivity())));
		drawerBgColor.refreshPreview();
	}
	@Override
	public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
			android.os.Bundle savedInstanceState) {

		// Paints the container with the default background before the preference list view is
		// created.
		container.setBackgroundColor(getActivity().getResources().getColor(R.color.DefaultBackground));
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
