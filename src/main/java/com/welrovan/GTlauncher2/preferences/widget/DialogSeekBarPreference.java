/*
 * Lets the user pick an int with a seek bar in a dialog. The bar starts at the stored value, and a
 * label above it shows the position plus an offset while it moves. OK stores the new position if
 * the change listener accepts it.
 */
package com.welrovan.GTlauncher2.preferences.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A preference whose dialog holds a seek bar from 0 to android:max. OK stores the bar position as
 * an int under the preference's key.
 */
public class DialogSeekBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
	/**
	 * Read from the max attribute in the android namespace; 100 when it is missing.
	 */
	private final int max;
	/**
	 * 0 unless setup() was called, so by default the label shows the raw position.
	 */
	private int offset;
	private int value;
	private SeekBar seekBar;
	private TextView valueText;

	public DialogSeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100);
	}

	/**
	 * For the grid sizes: LauncherPrefs adds 3 to the stored position, so the dialog shows the
	 * position plus 3, the number of cells the user gets.
	 */
	public void setup() {
		offset = 3;
	}

	@Override
	protected View onCreateDialogView() {
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		valueText = new TextView(getContext());
		valueText.setGravity(Gravity.CENTER_HORIZONTAL);
		seekBar = new SeekBar(getContext());
		seekBar.setMax(max);
		// The listener is attached after setProgress, so the direct call that follows fills the
		// label: with value 2 and offset 3 it reads "5".
		seekBar.setProgress(value);
		seekBar.setOnSeekBarChangeListener(this);
		onProgressChanged(seekBar, value, false);
		layout.addView(valueText);
		layout.addView(seekBar);
		return layout;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		int progress = seekBar.getProgress();
		// The stored value is the raw bar position and never includes the offset.
		if (positiveResult && callChangeListener(progress)) {
			value = progress;
			persistInt(value);
		}
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getInt(index, 0);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		if (restorePersistedValue) {
			// The field's current value, 0 at first, is the fallback when nothing is stored.
			value = getPersistedInt(value);
		} else {
			value = (Integer) defaultValue;
			persistInt(value);
		}
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		valueText.setText(String.valueOf(progress + offset));
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
	}
}
