/*
 * Shows the folder settings screen. Creating it logs a "folder_click" analytics event, titles the
 * action bar and inflates the pref_folder preferences. It also wires the background colour picker
 * to its change listener, its summary and its swatch.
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
 * Folder settings: background type, colour and transparency, icon labels and the title.
 */
public class FolderPreferences extends PreferenceFragment{

	ColorPickerPreference folderBgColor;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(getActivity(), "folder_click");
		getActivity().getActionBar().setTitle(R.string.Folder);
		addPreferencesFromResource(R.xml.pref_folder);
		// Found only after addPreferencesFromResource has added the preferences; before that the
		// lookup would return null.
		folderBgColor = (ColorPickerPreference) findPreference("key_folder_bg_color");
		folderBgColor.setOnPreferenceChangeListener(new FolderColorChangeListener(this));
		// The summary shows the colour as #AARRGGBB text, while refreshPreview draws a swatch from
		// the colour the picker itself loaded.
		folderBgColor.setSummary(ColorPickerPreference.colorToString(LauncherPrefs.getFolderBgColor(getActivity())));
		folderBgColor.refreshPreview();
	}
	@Override
	public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
			android.os.Bundle savedInstanceState) {

		container.setBackgroundColor(getActivity().getResources().getColor(R.color.DefaultBackground));

		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
