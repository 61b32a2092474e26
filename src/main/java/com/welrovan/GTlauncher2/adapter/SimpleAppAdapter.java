/*
 * Shows a list of AppItem objects as rows with each item's label and icon, recycling rows through
 * an AppViewHolder kept in the view's tag.
 */
package com.welrovan.GTlauncher2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.data.AppItem;

import java.util.List;

public final class SimpleAppAdapter extends BaseAdapter {
    private Context context;
    private List items;

    public SimpleAppAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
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
        // A new row is inflated and its holder filled only when no recycled view is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_result_item, null);
            holder = new AppViewHolder();
            convertView.setTag(holder);
            holder.label = (TextView) convertView.findViewById(R.id.label);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
        } else {
            holder = (AppViewHolder) convertView.getTag();
        }
        // The label and icon are read from the item at this position on every call, so a recycled
        // row shows the current item's data rather than the old one.
        String label = ((AppItem) items.get(position)).getLabel();
        holder.label.setText(label);
        holder.icon.setImageDrawable(((AppItem) items.get(position)).getIcon());
        // The label view carries its own text as a tag, so code holding the row can read which app
        // it names.
        holder.label.setTag(label);
        holder.label.getTag();
        return convertView;
    }
}
