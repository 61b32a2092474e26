/*
 * Renders preference headers as list rows with an icon, a title and an optional summary, reusing
 * each row's views through a holder stored in its tag.
 */
package com.welrovan.GTlauncher2.adapter;

import android.content.Context;
import android.preference.PreferenceActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.data.AppConfig;

import java.util.List;

public final class HeaderAdapter extends ArrayAdapter {
    Context context;
    private LayoutInflater inflater;

    public HeaderAdapter(Context context, List list) {
        super(context, 0, list);
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.context = context;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.preference_header_item, null);
            holder = new HeaderViewHolder(this);
            holder.icon = (ImageView) view.findViewById(R.id.header_icon);
            holder.title = (TextView) view.findViewById(R.id.header_title);
            holder.summary = (TextView) view.findViewById(R.id.header_summary);
            view.setTag(holder);
        }
        // The holder is read back from the tag on both paths, so a fresh view and a recycled one
        // are filled the same way.
        holder = (HeaderViewHolder) view.getTag();
        PreferenceActivity.Header header = (PreferenceActivity.Header) getItem(position);
        // The icon and texts are resolved from this position's header on every call, overwriting
        // anything a recycled row held.
        holder.icon.setImageResource(header.iconRes);
        holder.title.setText(header.getTitle(getContext().getResources()));
        CharSequence summary = header.getSummary(getContext().getResources());
        // A missing or empty summary collapses its line so the title stands alone; visibility is
        // set on both branches because a recycled row may carry either state.
        if (summary == null || summary.equals("")) {
            holder.summary.setVisibility(View.GONE);
        } else {
            holder.summary.setVisibility(View.VISIBLE);
            holder.summary.setText(summary);
        }
        // Row 8 always shows AppConfig.launcherLabel, but keeps the visibility chosen above.
        if (position == 8) {
            holder.summary.setText(AppConfig.launcherLabel);
        }
        return view;
    }
}
