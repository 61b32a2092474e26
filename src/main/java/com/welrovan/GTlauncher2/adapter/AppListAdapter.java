/*
 * Feeds a list view with one row per element of items, where each element is itself a list. The
 * first AppEntry of that inner list supplies the row's title and the icon looked up from its
 * package.
 */
package com.welrovan.GTlauncher2.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.model.AppEntry;

import java.util.ArrayList;

public final class AppListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList items;
    private PackageManager packageManager;

    public AppListAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        packageManager = context.getPackageManager();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AppViewHolder holder;
        // Inflates a row and its holder only for a fresh view; recycled views reuse the holder
        // kept in their tag and skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_result_item, null);
            holder = new AppViewHolder();
            convertView.setTag(holder);
            holder.label = (TextView) convertView.findViewById(R.id.label);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
        } else {
            holder = (AppViewHolder) convertView.getTag();
        }
        // Only the first entry of each inner list is shown; an empty inner list makes this get
        // throw.
        AppEntry entry = (AppEntry) ((ArrayList) items.get(position)).get(0);
        String title = entry.getTitle();
        PackageInfo packageInfo = entry.getPackageInfo();
        Drawable mainIcon = packageManager.getApplicationIcon(packageInfo.applicationInfo);
        holder.label.setText(title);
        holder.icon.setImageDrawable(mainIcon);
        // Tagging the label with its entry lets code holding the row view recover which app it
        // shows.
        holder.label.setTag(entry);
        return convertView;
    }
}
