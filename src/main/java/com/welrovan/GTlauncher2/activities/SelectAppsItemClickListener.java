/*
 * Item click toggles the app at the clicked position between selected and unselected. It keeps the
 * activity's selectedApps package-name list in step, then redraws the list.
 */
package com.welrovan.GTlauncher2.activities;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择应用
 * 
 */
final class SelectAppsItemClickListener implements AdapterView.OnItemClickListener
{
    final SelectAppsForTab tab;

    SelectAppsItemClickListener(final SelectAppsForTab tab)
    {
        this.tab = tab;
    }
    
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position indexes allApps directly, so allApps must be in the same order as the adapter's
        // rows.
        if(tab.allApps.get(position).isSelected())
        {
            tab.allApps.get(position).setSelected(false);
            // Removing by package name drops the first equal entry in selectedApps.
            tab.selectedApps.remove(tab.allApps.get(position).getInfo().activityInfo.packageName);
        }else{
            tab.allApps.get(position).setSelected(true);
            tab.selectedApps.add( tab.allApps.get(position).getInfo().activityInfo.packageName);
        }
        
        tab.appAdapter.notifyDataSetChanged();
    }
}
