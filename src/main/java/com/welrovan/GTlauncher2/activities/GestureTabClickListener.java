/*
 * Click listener tied to one page index; a click switches the activity's pager to that page.
 */
package com.welrovan.GTlauncher2.activities;

import android.view.View;

/**
 * 名称点击事件
 * 
 */
public final class GestureTabClickListener implements View.OnClickListener
{
    final GestureSelectActivity activity;
    /**
     * The initial 0 is always overwritten by the constructor.
     */
    private int position = 0;
    
    public GestureTabClickListener(final GestureSelectActivity activity, int position)
    {
        this.activity = activity; 
        this.position = position;
    }

    public final void onClick(View v)
    {
        activity.pager.setCurrentItem(position);
    }
}
