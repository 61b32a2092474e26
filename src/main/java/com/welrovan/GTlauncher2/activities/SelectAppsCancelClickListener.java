/*
 * Cancel button listener that only finishes the activity, so no tab is created and the selection
 * is dropped.
 */
package com.welrovan.GTlauncher2.activities;

import android.view.View;

/**
 * 取消新建标签
 *
 */
final class SelectAppsCancelClickListener implements View.OnClickListener
{
    final SelectAppsForTab tab;
    
    SelectAppsCancelClickListener(final SelectAppsForTab tab)
    {
        this.tab = tab;
    }
    
    public final void onClick(View v)
    {
        tab.finish();
    }
}
