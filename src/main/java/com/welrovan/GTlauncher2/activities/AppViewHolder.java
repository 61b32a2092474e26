/*
 * Holds a list row's icon, label and checkbox views so that AppListAdapter can reuse them without
 * repeated findViewById.
 */
package com.welrovan.GTlauncher2.activities;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class AppViewHolder {
	ImageView iconView = null;
	TextView labelView = null;
	CheckBox checkBox = null;
}
