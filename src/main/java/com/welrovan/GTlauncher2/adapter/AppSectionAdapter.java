/*
 * Supplies a sectioned app list to the flattening base adapter, where sections holds one list of
 * AppEntry objects per group. Each group header shows a title derived from its first entry's title
 * through AppConfig.getSectionTitle, and each child row shows an entry's title and package icon.
 * Recycled views are cast straight to LinearLayout. This works because the base adapter gives
 * headers and children separate view types, so header and child layouts are not mixed up.
 */
package com.welrovan.GTlauncher2.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.data.AppConfig;
import com.welrovan.GTlauncher2.model.AppEntry;

import java.util.ArrayList;

public final class AppSectionAdapter extends SectionedAdapter {
    private Context context;
    private ArrayList sections;
    private PackageManager packageManager;

    public AppSectionAdapter(Context context, ArrayList sections) {
        this.context = context;
        this.sections = sections;
        packageManager = context.getPackageManager();
    }

    @Override
    public final int getGroupCount() {
        return sections.size();
    }

    @Override
    public final int getGroupSize(int group) {
        return ((ArrayList) sections.get(group)).size();
    }

    @Override
    public final int getChildPosition(int position) {
        // Delegates unchanged to the base class, which maps a flat list position to the child
        // index inside its group.
        return super.getChildPosition(position);
    }

    @Override
    public final View getGroupView(int group, View view, ViewGroup viewGroup) {
        LinearLayout linearLayout = null;
        if (view == null) {
            linearLayout = (LinearLayout) ((LayoutInflater) viewGroup.getContext().getSystemService("layout_inflater")).inflate(R.layout.sub_divider_layout, null);
        } else {
            linearLayout = (LinearLayout) view;
        }
        // An empty section has no entry to take a title from, so its header row is hidden instead.
        if (((ArrayList) sections.get(group)).size() > 0) {
            String sectionTitle = AppConfig.getSectionTitle(((AppEntry) ((ArrayList) sections.get(group)).get(0)).getTitle());
            ((TextView) linearLayout.findViewById(R.id.title)).setText(String.valueOf("") + sectionTitle);
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        return linearLayout;
    }

    @Override
    public final View getChildView(int group, int child, View view, ViewGroup viewGroup) {
        LinearLayout linearLayout = null;
        if (view == null) {
            linearLayout = (LinearLayout) ((LayoutInflater) viewGroup.getContext().getSystemService("layout_inflater")).inflate(R.layout.my_app_list_item, null);
        } else {
            linearLayout = (LinearLayout) view;
        }
        AppEntry appEntry = (AppEntry) ((ArrayList) sections.get(group)).get(child);
        PackageInfo packageInfo = appEntry.getPackageInfo();
        String title = appEntry.getTitle();
        ((TextView) linearLayout.findViewById(R.id.title)).setText(title);
        Drawable applicationIcon = packageManager.getApplicationIcon(packageInfo.applicationInfo);
        // The icon is applied as the image view's background, and only when the package manager
        // returns one; otherwise a recycled row keeps its earlier icon.
        if (applicationIcon != null) {
            ((ImageView) linearLayout.findViewById(R.id.icon)).setBackgroundDrawable(applicationIcon);
        }
        return linearLayout;
    }
}
