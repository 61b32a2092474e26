/*
 * Shows the dock settings loaded from pref_dock. It logs an analytics event when created and
 * paints its container with the default background; unlike the other screens, it leaves the action
 * bar title as it is.
 */
package com.welrovan.GTlauncher2.preferences.fragments;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.View;

import com.welrovan.GTlauncher2.R;
import com.umeng.analytics.MobclickAgent;

public class DockPreferences extends PreferenceFragment
{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(getActivity(), "dock_click");
		addPreferencesFromResource(R.xml.pref_dock);
	}	
	@Override
	public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
			android.os.Bundle savedInstanceState) {

		container.setBackgroundColor(getActivity().getResources().getColor(R.color.DefaultBackground));
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
