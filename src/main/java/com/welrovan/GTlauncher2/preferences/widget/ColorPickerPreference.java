/*
 * Lets the user pick a colour for a preference. The dialog builds three 0-255 seek bars from the
 * stored colour and redraws a preview as they move. On OK it stores the mixed colour if the change
 * listener accepts it. The stored colour also feeds the icon swatch and keeps its alpha through
 * every edit.
 */
package com.welrovan.GTlauncher2.preferences.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A colour preference: its dialog mixes red, green and blue on three seek bars over a preview,
 * and OK stores the packed int colour, keeping the stored colour's alpha.
 */
public class ColorPickerPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
	/**
	 * The last stored colour; it is black until onSetInitialValue loads it, and it supplies the
	 * alpha that the dialog keeps.
	 */
	private int color = Color.BLACK;
	private final SeekBar[] bars = new SeekBar[3];
	private View preview;

	public ColorPickerPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The colour as #AARRGGBB. */
	public static String colorToString(int color) {
		// %08X prints the int's bits unsigned, so Color.BLACK (-16777216) becomes "#FF000000".
		return String.format("#%08X", color);
	}

	/** Shows the stored colour as a swatch in the preference's icon place. */
	public void refreshPreview() {
		GradientDrawable swatch = new GradientDrawable();
		swatch.setColor(color);
		swatch.setSize(48, 48);
		setIcon(swatch);
	}

	@Override
	protected View onCreateDialogView() {
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		preview = new View(getContext());
		layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 96);
		int[] parts = { Color.red(color), Color.green(color), Color.blue(color) };
		for (int i = 0; i < bars.length; i++) {
			bars[i] = new SeekBar(getContext());
			bars[i].setMax(255);
			// setProgress runs before the listener is set, so no callback fires here and the
			// preview is painted once below the loop.
			bars[i].setProgress(parts[i]);
			bars[i].setOnSeekBarChangeListener(this);
			layout.addView(bars[i]);
		}
		preview.setBackgroundColor(pickedColor());
		return layout;
	}

	private int pickedColor() {
		// Valid only after onCreateDialogView has filled bars. Example: stored 0x80FF0000 with
		// bars at 0, 255, 0 gives 0x8000FF00.
		return Color.argb(Color.alpha(color), bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		int picked = pickedColor();
		// Cancel, or a change listener that refuses, leaves the stored colour and the swatch
		// unchanged.
		if (positiveResult && callChangeListener(picked)) {
			color = picked;
			persistInt(color);
			refreshPreview();
		}
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getInt(index, Color.BLACK);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		if (restorePersistedValue) {
			// The current colour, black at first, is the fallback when nothing is stored.
			color = getPersistedInt(color);
		} else {
			color = (Integer) defaultValue;
			persistInt(color);
		}
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		preview.setBackgroundColor(pickedColor());
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
	}
}
