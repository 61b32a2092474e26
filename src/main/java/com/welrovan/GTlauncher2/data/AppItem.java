package com.welrovan.GTlauncher2.data;

import android.graphics.drawable.Drawable;

/**
 * The fields are package-private, so classes in this package may set them directly. Both stay null
 * until set.
 */
public final class AppItem {
	String label;
	Drawable icon;

	/**
	 * @return the label
	 */
	public final String getLabel() {
		return label;
	}

	/**
	 * @param label the label to set
	 */
	public final void setLabel(String label) {
		this.label = label;
	}

	/**
	 * @return the icon
	 */
	public final Drawable getIcon() {
		return icon;
	}

	/**
	 * @param icon the icon to set
	 */
	public final void setIcon(Drawable icon) {
		this.icon = icon;
	}
}
