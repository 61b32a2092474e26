/*
 * Keeps a folder color preference's summary in step with its value. The new value is parsed as a
 * decimal int from its string form and formatted with ColorPickerPreference.colorToString.
 * Returning true lets the change be stored, and non-numeric input throws NumberFormatException.
 */
package com.welrovan.GTlauncher2.preferences.fragments;

import android.preference.Preference;

import com.welrovan.GTlauncher2.preferences.widget.ColorPickerPreference;

final class FolderColorChangeListener
implements Preference.OnPreferenceChangeListener {
    final FolderPreferences preferences;

    FolderColorChangeListener(FolderPreferences folderPreferences) {
        this.preferences = folderPreferences;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object object) {
        preference.setSummary(ColorPickerPreference.colorToString(Integer.valueOf(String.valueOf(object)).intValue()));
        return true;
    }
}
