package com.welrovan.GTlauncher2.activities;

import com.welrovan.GTlauncher2.data.AppConfig;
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
     * Orders by AppConfig.getLetter first, so that apps of one section are neighbours ("apple"
     * with "Alpha", not after "Zoo"; digits and other letters together under "#"; blank titles,
     * with no letter, last), then by title with case ignored. A null title throws.
     */
    public final int compare(Object a, Object b)
    {
        String app0 = ((AppEntry)a).getTitle();
        String app1 = ((AppEntry)b).getTitle();
        
        int byLetter = String.valueOf(AppConfig.getLetter(app0)).compareTo(String.valueOf(AppConfig.getLetter(app1)));
        return byLetter != 0 ? byLetter : app0.compareToIgnoreCase(app1);
    }
    
    AppLabelComparator(final AddFolderActivity activity)
    {
        this.activity = activity;
    }

}
