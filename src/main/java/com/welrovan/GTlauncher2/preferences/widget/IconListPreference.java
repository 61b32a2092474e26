/*
 * Shows a ListPreference's choices with a drawable beside each. setIconEntries fills in the icon
 * ids, and the dialog swaps in an adapter that draws them. A tap on a row commits the choice at
 * once.
 */
package com.welrovan.GTlauncher2.preferences.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * A list preference whose choices show an icon beside their text. Entries, values and icons are
 * read by the same index.
 */
public class IconListPreference extends ListPreference {
	/**
	 * Empty until setIconEntries runs, so until then the rows show no icon.
	 */
	private int[] iconResources = new int[0];
	/**
	 * Index of the row chosen in the open dialog; -1 when the stored value matches no entry, so no
	 * row starts checked.
	 */
	private int clickedIndex;

	public IconListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Reads the drawables of an array resource, one per entry. */
	public void setIconEntries(int arrayRes) {
		TypedArray icons = getContext().getResources().obtainTypedArray(arrayRes);
		iconResources = new int[icons.length()];
		for (int i = 0; i < iconResources.length; i++) {
			// 0 for an item that is not a resource, which draws no icon.
			iconResources[i] = icons.getResourceId(i, 0);
		}
		icons.recycle();
	}

	public int[] getIconResources() {
		// Returns the array itself, so callers share it with the rows drawn later.
		return iconResources;
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		super.onPrepareDialogBuilder(builder);
		// This adapter takes the place of the single-choice list that super just set up.
		clickedIndex = findIndexOfValue(getValue());
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(getContext(),
				android.R.layout.select_dialog_singlechoice, getEntries()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView row = (TextView) super.getView(position, convertView, parent);
				row.setCompoundDrawablesWithIntrinsicBounds(
						position < iconResources.length ? iconResources[position] : 0, 0, 0, 0);
				return row;
			}
		};
		// A tap picks the entry and closes the dialog as OK would.
		builder.setSingleChoiceItems(adapter, clickedIndex, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				clickedIndex = which;
				// Marking the positive button first makes the dismiss below report positiveResult
				// true to onDialogClosed.
				IconListPreference.this.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				dialog.dismiss();
			}
		});
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		// A dialog closed with no row chosen stores nothing.
		if (positiveResult && clickedIndex >= 0) {
			String value = getEntryValues()[clickedIndex].toString();
			if (callChangeListener(value)) {
				setValue(value);
			}
		}
	}
}
