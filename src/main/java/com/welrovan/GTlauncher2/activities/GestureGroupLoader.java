/*
 * Background job that loads launchable apps, sorts them by section letter and then by title, and
 * builds one list per letter in the activity's appInfos. It posts what 0 to the activity's handler
 * when grouping is done, or what 1 when loading returned null. appInfos is fully built before the
 * message is sent, so the handler binds a finished structure.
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
final class GestureGroupLoader implements Runnable
{
    final GestureSelectActivity activity;
    
    GestureGroupLoader(final GestureSelectActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        final Message msg = new Message();
        
        // 载入所有可启动应用
        ArrayList<AppEntry> apps = activity.loadLaunchableApps();

        if( apps!= null)
        {
            // 排序列表
            Collections.sort(apps, new GestureLabelComparator(activity));
            
            // appInfos is replaced rather than cleared, so each run starts from no groups.
            activity.appInfos = new ArrayList<ArrayList<AppEntry>>();
            ArrayList<AppEntry> groupApps = new ArrayList<AppEntry>();
            // 按字母分组
            String lastLetter = " ";
            for(int i = 0; i < apps.size(); i++)
            {
                String label = apps.get(i).getTitle();
                
                // A null title ends the loop and drops that entry and all later ones; unlike the
                // add-folder loader, no count is adjusted.
                if( label == null )
                {
                    break;
                }
                
                String currentLetter = AppConfig.getLetter(label);
                // An entry with no letter likewise ends grouping, and the entries after it are
                // left out.
                if( currentLetter == null )
                {
                    break;
                }
                
                // Sorting keeps one letter contiguous. For "Alpha, Apex, Beta", the Alpha and Apex
                // list is appended when Beta starts a new run, and Beta's after the loop.
                if( i == 0 ||  lastLetter.equalsIgnoreCase(currentLetter) )
                {
                    groupApps.add(apps.get(i));
                }else{
                    // Appending at size() keeps the groups in the order of their letters.
                    activity.appInfos.add(activity.appInfos.size(), groupApps);
                    groupApps = new ArrayList<AppEntry>();
                    groupApps.add(apps.get(i));
                }
                
                lastLetter = currentLetter;
            }
            // Adds the last run. If apps is empty or the first entry stops the loop, appInfos
            // stays empty.
            if( groupApps.size() > 0 )
            {
                activity.appInfos.add(groupApps);
            }
            
            msg.what = 0;
        }else{
            msg.what = 1;
        }
        
        // 放入队列让主线程处理
        activity.handler.sendMessage(msg);
    }
}
