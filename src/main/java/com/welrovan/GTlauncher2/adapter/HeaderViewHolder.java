/*
 * Caches one preference header row's icon, title and summary views, with a reference to the
 * adapter that created it.
 */
package com.welrovan.GTlauncher2.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class HeaderViewHolder {
    final HeaderAdapter owner;
    public ImageView icon;
    public TextView summary;
    public TextView title;

    HeaderViewHolder(HeaderAdapter headerAdapter) {
        owner = headerAdapter;
    }
}
