package com.welrovan.GTlauncher2.activities;

import com.welrovan.GTlauncher2.model.AppEntry;

import java.util.Comparator;

/**
 * 按应用字母表名排序的对比器
 *
 */
final class AppLabelComparator implements Comparator
{
    final AddFolderActivity activity;
    
    /**
     * Case-sensitive String.compareTo on titles, so "Zoo" sorts before "apple". Null titles throw.
     */
    public final int compare(Object a, Object b)
    {
        String app0 = ((AppEntry)a).getTitle();
        String app1 = ((AppEntry)b).getTitle();
        
        return app0.compareTo(app1);
    }
    
    AppLabelComparator(final AddFolderActivity activity)
    {
        this.activity = activity;
    }

}
