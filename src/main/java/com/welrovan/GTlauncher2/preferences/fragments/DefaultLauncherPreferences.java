/*
 * An empty settings fragment whose onCreate only calls the superclass and loads no preference
 * resource.
 */
package com.welrovan.GTlauncher2.preferences.fragments;

import android.os.Bundle;
import android.preference.PreferenceFragment;

public class DefaultLauncherPreferences extends PreferenceFragment 
{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}		
}
