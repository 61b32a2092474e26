/*
 * Caches a row's icon and label views so recycled rows skip repeated lookups.
 */
package com.welrovan.GTlauncher2.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class AppViewHolder {
    public ImageView icon;
    public TextView label;
}
