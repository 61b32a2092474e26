/*
 * Main-thread handler for the loader's result: what 0 binds the loaded groups to the list, and
 * what 1 does nothing.
 */
package com.welrovan.GTlauncher2.activities;

import android.os.Handler;
import android.os.Message;

/**
 * UI线程消息处理句柄
 * 
 */
final class GestureSelectHandler extends Handler
{
    final GestureSelectActivity activity;
    
    GestureSelectHandler(final GestureSelectActivity activity)
    {
        this.activity = activity;
    }
    
    public final void handleMessage(Message msg)
    {
        switch( msg.what )
        {
            case 0:// 加载成功
                // Runs here and not on the loader thread, because binding the list touches views.
                GestureSelectActivity.bindAppList(activity);// 刷新列表
                break;
                
            case 1:// 加载失败
                break;
        }
        
        super.handleMessage(msg);
    }
}
