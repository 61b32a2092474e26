package com.welrovan.GTlauncher2.activities;

import com.welrovan.GTlauncher2.model.AppEntry;

import java.util.Comparator;

/**
 * 按应用字母表名排序的对比器
 *
 */
final class GestureLabelComparator implements Comparator
{
    final GestureSelectActivity activity;
    
    /**
     * Orders by title with case-sensitive String.compareTo, so uppercase sorts before lowercase. A
     * null title throws NullPointerException.
     */
    public final int compare(Object a, Object b)
    {
        String app0 = ((AppEntry)a).getTitle();
        String app1 = ((AppEntry)b).getTitle();
        
        return app0.compareTo(app1);
    }
    
    GestureLabelComparator(final GestureSelectActivity activity)
    {
        this.activity = activity;
    }

}
