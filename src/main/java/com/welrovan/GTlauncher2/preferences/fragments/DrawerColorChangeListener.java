/*
 * Keeps a drawer color preference's summary in step with its value. The new value is parsed as a
 * decimal int from its string form, formatted with ColorPickerPreference.colorToString and shown
 * as the summary. Returning true lets the change be stored, and a non-numeric value throws
 * NumberFormatException.
 */
package com.welrovan.GTlauncher2.preferences.fragments;

import android.preference.Preference;

import com.welrovan.GTlauncher2.preferences.widget.ColorPickerPreference;

final class DrawerColorChangeListener
implements Preference.OnPreferenceChangeListener {
    final DrawerPreferences preferences;

    DrawerColorChangeListener(DrawerPreferences drawerPreferences) {
        this.preferences = drawerPreferences;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object object) {
        preference.setSummary(ColorPickerPreference.colorToString(Integer.valueOf(String.valueOf(object)).intValue()));
        return true;
    }
}
