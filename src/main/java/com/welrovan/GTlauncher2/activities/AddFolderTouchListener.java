/*
 * Touch listener that, on each move event, sets the activity's resumed flag to whether the finger
 * is within 80 pixels of the screen's right edge; other actions leave the flag as it was.
 */
package com.welrovan.GTlauncher2.activities;

import android.view.MotionEvent;
import android.view.View;

import com.welrovan.GTlauncher2.data.AppConfig;

/**
 * 监听触摸点是否移动到屏幕右侧边缘
 * 
 */
final class AddFolderTouchListener implements View.OnTouchListener
{
    final AddFolderActivity activity;
    
    AddFolderTouchListener(final AddFolderActivity activity)
    {
        this.activity = activity;
    }
    
    public final boolean onTouch(View v, MotionEvent event)
    {
        switch( event.getAction() )
        {
            case MotionEvent.ACTION_MOVE:
                // On a 1080-pixel-wide screen the flag is true only for x above 1000.
                if(event.getX() >  AppConfig.screenWidth - 80)
                {
                    activity.resumed = true;
                }else{
                    activity.resumed = false;
                }
                break;
        
        }
        // Returning false leaves the event unconsumed, so the view still handles it.
        return false;
    }

}
