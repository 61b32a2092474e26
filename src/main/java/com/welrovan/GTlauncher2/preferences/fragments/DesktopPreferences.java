/*
 * Sets up the desktop settings screen from pref_desktop. It has seek-bar rows for column and row
 * counts, list rows for the search bar's style and status, and a row that opens the launcher in
 * screen-edit mode. Both lists store a numeric string that is used directly as an index into their
 * entries arrays. The fragment handles each list change itself, keeping the summary, and for style
 * the icon, in step with the stored index.
 */
package com.welrovan.GTlauncher2.preferences.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceFragment;
import android.view.View;

import com.welrovan.GTlauncher2.Launcher;
import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.data.LauncherPrefs;
import com.welrovan.GTlauncher2.preferences.widget.DialogSeekBarPreference;
import com.welrovan.GTlauncher2.preferences.widget.IconListPreference;
import com.umeng.analytics.MobclickAgent;

public class DesktopPreferences extends PreferenceFragment implements OnPreferenceChangeListener,
OnPreferenceClickListener
{
	IconListPreference searchbarStyle;
	ListPreference searchbarStatus;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(getActivity(), "desktop_click");
		getActivity().getActionBar().setTitle(R.string.Desktop);
		addPreferencesFromResource(R.xml.pref_desktop);
		((DialogSeekBarPreference) findPreference("key_desktopColumns")).setup();
		((DialogSeekBarPreference) findPreference("key_desktopRows")).setup();

		searchbarStyle = (IconListPreference) findPreference("key_desktop_searchbar_style");
		searchbarStyle.setIcon(getActivity().getResources().getDrawable(R.drawable.findpreference));
		searchbarStyle.setEntries(R.array.style_entries);
		searchbarStyle.setEntryValues(R.array.style_entries_values);
		searchbarStyle.setIconEntries(R.array.style_entries_icons);
		// The stored value is parsed as an index, so a value of 2 shows the third entry and icon;
		// a non-numeric or out-of-range value would throw here.
		final int value = Integer.valueOf(searchbarStyle.getValue());
		searchbarStyle.setSummary(searchbarStyle.getEntries()[value]);
		searchbarStyle.setIcon(searchbarStyle.getIconResources()[value]);
		searchbarStyle.setOnPreferenceChangeListener(this);

		searchbarStatus = (ListPreference) findPreference("key_desktop_searchbar_status");
		int val = Integer.valueOf(searchbarStatus.getValue());
		searchbarStatus.setSummary(searchbarStatus.getEntries()[val]);
		searchbarStatus.setOnPreferenceChangeListener(this);

		findPreference("key_desktop_screen_edit").setOnPreferenceClickListener(this);
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		final String key = preference.getKey();
		// newValue is the chosen entry-value string and is parsed as an index, as in onCreate.
		final int value = Integer.valueOf((String) newValue);
		if(key.equals("key_desktop_searchbar_status")){
			// Returning false below stops the framework from saving newValue, so
			// each branch stores the choice itself with setValueIndex.
			searchbarStatus.setValueIndex(value);
			searchbarStatus.setSummary(searchbarStatus.getEntries()[value]);
		}
		else if(key.equals("key_desktop_searchbar_style")){
			searchbarStyle.setValueIndex(value);
			searchbarStyle.setSummary(searchbarStyle.getEntries()[value]);
			searchbarStyle.setIcon(searchbarStyle.getIconResources()[value]);
		}
		return false;
	}
	@Override
	public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
			android.os.Bundle savedInstanceState) {

		container.setBackgroundColor(getActivity().getResources().getColor(R.color.DefaultBackground));

		return super.onCreateView(inflater, container, savedInstanceState);
	}
	@Override
	public boolean onPreferenceClick(Preference preference) {
		String key = preference.getKey();
		if(key.equals("key_desktop_screen_edit"))
		{
			Intent intent = new Intent(this.getActivity(), Launcher.class);
			// The screen-edit flag is written before the launcher activity starts, so it is
			// already stored when that activity runs.
			LauncherPrefs.setDesktopScreenEdit(getActivity(), true);
			this.getActivity().startActivity(intent);
			return false;
		}
		
		return false;
	}
}
