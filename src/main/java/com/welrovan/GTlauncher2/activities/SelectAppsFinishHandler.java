/*
 * Main-thread handler that finishes the tab-selection activity on any message; CreateTabTask sends
 * one after recording the tab.
 */
package com.welrovan.GTlauncher2.activities;

import android.os.Handler;
import android.os.Message;

/**
 * UI线程消息处理句柄
 * 
 */
final class SelectAppsFinishHandler extends Handler
{
    final SelectAppsForTab tab;
    
    SelectAppsFinishHandler(final SelectAppsForTab tab)
    {
        this.tab = tab;
    }
    
    public final void handleMessage(Message msg)
    {
        tab.finish();
        
        super.handleMessage(msg);
    }
}
