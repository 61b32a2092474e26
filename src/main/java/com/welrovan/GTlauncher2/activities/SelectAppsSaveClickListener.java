/*
 * Save button listener that copies the typed tab name and the selected package names and passes
 * them to CreateTabTask on a new thread, which keeps database work off the UI thread.
 */
package com.welrovan.GTlauncher2.activities;

import android.view.View;

/**
 * 新建标签
 *
 */
final class SelectAppsSaveClickListener implements View.OnClickListener
{
    final SelectAppsForTab tab;
    
    SelectAppsSaveClickListener( final SelectAppsForTab tab)
    {
        this.tab = tab;
    }
    
    public final void onClick(View v)
    {
        String tabName = tab.tabNameEdit.getText().toString();
        String[] packageNames = new String[tab.selectedApps.size()];
        
        // 队列转数组
        for(int i = 0; i<tab.selectedApps.size(); i++)
            packageNames[i] = tab.selectedApps.get(i);
        
        // The array is a snapshot, so selection changes made after this click do not reach the
        // task.
        new Thread(new CreateTabTask(tab, tabName, packageNames)).start();
    }

}
