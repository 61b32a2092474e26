package com.welrovan.GTlauncher2.activities;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder
 * 
 */
final class ViewHolder
{
    /**
     * Row child views cached in the row tag by SelectAppsAdapter.
     */
    CheckBox checkBox;
    ImageView icon;
    TextView label;
    
    ViewHolder()
    {
        // 无操作
    }
}
