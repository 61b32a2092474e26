/*
 * Supplies the rows of the app picker in SelectAppsForTab: each row shows an app's icon, its label
 * and a checkbox that mirrors the app's selected flag. The data is read from tab.allApps by
 * position at every call, so the list updates through notifyDataSetChanged after allApps changes,
 * and toggling is left to the row click.
 */
package com.welrovan.GTlauncher2.activities;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.GTlauncher2.R;

/**
 * 选择应用
 * 
 */
final class SelectAppsAdapter extends BaseAdapter
{
    /**
     * The owning screen supplies allApps, the PackageManager for labels and icons, and the context
     * used to inflate rows.
     */
    final SelectAppsForTab tab;
    
    /**
     * One holder field is shared and reassigned on every getView, so it is only valid within a
     * single call.
     */
    ViewHolder holder;
    
    SelectAppsAdapter(final SelectAppsForTab tab)
    {
        this.tab = tab;
    }
    
    /**
     * Zero rows until allApps is set.
     */
    public final int getCount()
    {
        if(tab.allApps != null)
            return tab.allApps.size();
        else
            return 0;
    }

    /**
     * Returns no item, so callers read allApps by position.
     */
    public final Object getItem(int position)
    {
        return null;
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public final long getItemId(int position)
    {
        return 0;
    }

    /**
     * Recycled rows come back with their ViewHolder tag, so findViewById runs only for newly
     * inflated rows.
     */
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        holder = null;
        
        if( convertView == null )
        {
            // Rows are inflated with no parent, so the root layout parameters of the select layout
            // are not applied.
            convertView = LayoutInflater.from(tab.getApplicationContext()).inflate(R.layout.select, null);
            
            holder = new ViewHolder();
            
            holder.icon = (ImageView)convertView.findViewById(R.id.app_icon);
            holder.label = (TextView)convertView.findViewById(R.id.app_label);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.select_app);
            
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        
        // The checkbox neither takes focus nor clicks, so the row click reaches
        // SelectAppsItemClickListener, which owns the toggle.
        holder.checkBox.setFocusable(false);
        holder.checkBox.setClickable(false);
        // The checked state is set on every call, because a recycled row still shows the state of
        // the app it showed before.
        if(tab.allApps.get(position).isSelected())
            holder.checkBox.setChecked(true);
        else
            holder.checkBox.setChecked(false);
        
        // 名称
        holder.label.setText(tab.allApps.get(position).getInfo().loadLabel(tab.getPackageManager()));
        
        // 图标
        Drawable icon1 = tab.allApps.get(position).getInfo().loadIcon(tab.getPackageManager());
        
        // 缩小图标以适合界面
        int min = tab.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.launcher_mini_icon_size);
        // Every icon is drawn at the launcher_mini_icon_size square, whatever its own size.
        icon1.setBounds(0, 0, min, min);
        
        // setImageDrawable shows the drawable with the bounds set above.
        holder.icon.setImageDrawable(icon1);
            
        return convertView;
    }
}
