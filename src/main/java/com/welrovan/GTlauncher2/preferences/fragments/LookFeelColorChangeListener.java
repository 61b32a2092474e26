/*
 * Keeps a look-and-feel color preference's summary in step with its value. The new value is parsed
 * as a decimal int from its string form and formatted by ColorPickerPreference.colorToString.
 * Returning true accepts the change, and non-numeric input throws NumberFormatException.
 */
package com.welrovan.GTlauncher2.preferences.fragments;

import android.preference.Preference;

import com.welrovan.GTlauncher2.preferences.widget.ColorPickerPreference;

final class LookFeelColorChangeListener
implements Preference.OnPreferenceChangeListener {
    final LookFeelPreferences preferences;

    LookFeelColorChangeListener(LookFeelPreferences lookFeelPreferences) {
        this.preferences = lookFeelPreferences;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object object) {
        preference.setSummary(ColorPickerPreference.colorToString(Integer.valueOf(String.valueOf(object)).intValue()));
        return true;
    }
}
