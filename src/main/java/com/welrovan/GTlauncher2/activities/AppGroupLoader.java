/*
 * Background job that loads installed apps, sorts them by section letter and then by title, and
 * splits them into one list per letter in the activity's groups. It also sets totalCount. It
 * reports to the activity's handler with what 0 after grouping, or with what 1 when loading
 * returned null. groups and totalCount are written before the message is sent, so the handler sees
 * their final values.
 */
package com.welrovan.GTlauncher2.activities;

import android.os.Message;

import com.welrovan.GTlauncher2.data.AppConfig;
import com.welrovan.GTlauncher2.model.AppEntry;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 异步加载应用信息
 *
 */
final class AppGroupLoader implements Runnable
{
    final AddFolderActivity activity;
    
    AppGroupLoader(final AddFolderActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        final Message msg = new Message();
        
        ArrayList<AppEntry> apps = activity.loadInstalledApps();
        
        if( apps!= null)
        {
            activity.totalCount =  apps.size();
            // 排序列表
            Collections.sort(apps, new AppLabelComparator(activity));
            
            // groups is replaced, not cleared, so a rerun starts from empty lists.
            activity.groups = new ArrayList<ArrayList<AppEntry>>();
            ArrayList<AppEntry> groupApps = new ArrayList<AppEntry>();
            // 按字母分组
            String lastLetter = " ";
            for(int i = 0; i < apps.size(); i++)
            {
                String label = apps.get(i).getTitle();
                
                // A null title stops the loop. That one entry is subtracted from totalCount, but
                // it and every later entry stay out of groups.
                if( label == null )
                {
                    activity.totalCount -= 1;
                    break;
                }
                
                String currentLetter = AppConfig.getLetter(label);
                // An entry without a letter also ends the loop, and totalCount is not reduced for
                // it.
                if( currentLetter == null )
                {
                    break;
                }
                
                // The input is sorted, so entries with one letter are adjacent. A run is appended
                // to groups when the next entry's letter differs, and the last run after the loop.
                if( i == 0 ||  lastLetter.equalsIgnoreCase(currentLetter) )
                {
                    groupApps.add(apps.get(i));
                }else{
                    // Adding at size() appends, which keeps the groups in sorted letter order.
                    activity.groups.add(activity.groups.size(), groupApps);
                    groupApps = new ArrayList<AppEntry>();
                    groupApps.add(apps.get(i));
                }
                
                lastLetter = currentLetter;
            }
            // Adds the final run. When apps is empty or the first entry stops the loop, nothing is
            // added and groups stays empty.
            if( groupApps.size() > 0 )
            {
                activity.groups.add(groupApps);
            }
            
            msg.what = 0;
        }else{
            msg.what = 1;
        }
        
        // 放入队列让主线程处理
        activity.handler.sendMessage(msg);
    }
}
