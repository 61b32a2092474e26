/*
 * Lists ResolveInfo entries as rows of label and icon inflated from launcher_app_item. For each
 * row it looks up the entry's package, takes the label from the ResolveInfo and the icon from the
 * package's ApplicationInfo, and leaves both empty when the package is not found. The
 * ApplicationInfo, or null, is stored as the tag of the row's label view.
 */
package com.welrovan.GTlauncher2.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.GTlauncher2.R;

import java.util.List;

public final class ShortcutAdapter extends BaseAdapter {
    /**
     * label and icon are fields, but they are reset and refilled on every getView call, so they
     * only hold the last row's values.
     */
    private String label;
    private Context context;
    private List resolveInfos;
    private Drawable icon;

    /**
     * Every element of resolveInfos must be a ResolveInfo, because the constructor and getView
     * cast each one. The list is kept as given, not copied.
     */
    public ShortcutAdapter(Context context, List resolveInfos) {
        this.context = context;
        this.resolveInfos = resolveInfos;
        for (int i = 0; i < resolveInfos.size(); i++) {
            // Every package name is logged once when the adapter is built, and again for each row
            // shown.
            Log.d("SD", "packageName:" + ((ResolveInfo) resolveInfos.get(i)).activityInfo.packageName);
        }
    }

    @Override
    public final int getCount() {
        return this.resolveInfos.size();
    }

    @Override
    public final Object getItem(int position) {
        // Each item is the ResolveInfo itself, while getItemId returns only the position.
        return resolveInfos.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are row positions, so an id changes whenever the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AppViewHolder viewholder;
        if (convertView == null) {
            // Inflating with no parent skips the layout's root layout parameters.
            convertView = LayoutInflater.from(context).inflate(R.layout.launcher_app_item, null);
            viewholder = new AppViewHolder();
            // The holder is stored as the row's tag, so recycled rows skip the findViewById
            // lookups.
            convertView.setTag(viewholder);
            viewholder.label = (TextView) convertView.findViewById(R.id.app_label);
            viewholder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
        } else {
            viewholder = (AppViewHolder) convertView.getTag();
        }
        String packName = ((ResolveInfo) resolveInfos.get(position)).activityInfo.packageName;
        Log.d("SD", "packageName:" + packName);
        PackageManager pm = context.getPackageManager();
        ApplicationInfo ai = null;
        // A package that cannot be found shows no label or icon, not those of an earlier row.
        label = null;
        icon = null;
        try {
            // GET_META_DATA also loads the package's meta-data.
            ai = pm.getApplicationInfo(packName, PackageManager.GET_META_DATA);
            // The label comes from the ResolveInfo (the entry's own label), whereas the icon comes
            // from the application, so the two can differ for one row.
            label = ((ResolveInfo) resolveInfos.get(position)).loadLabel(pm).toString();
            icon = ai.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        viewholder.label.setText(label);
        viewholder.icon.setImageDrawable(icon);
        // The label view carries the ApplicationInfo, which is null when the package lookup
        // failed.
        viewholder.label.setTag(ai);
        return convertView;
    }
	
}
