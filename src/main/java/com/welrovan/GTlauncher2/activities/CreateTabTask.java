/*
 * Background job that creates a drawer tab. It inserts the name into the tabname table and reads
 * the new id into the activity's newTabId. It then adds the tab to AppConfig.drawerTabs, signals
 * the activity's handler and broadcasts add_drawer_tab with the title, id and package names. Last,
 * it creates a gt<id> table with one row per package.
 */
package com.welrovan.GTlauncher2.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;

import com.welrovan.GTlauncher2.data.AppConfig;
import com.welrovan.GTlauncher2.data.DbManager;
import com.welrovan.GTlauncher2.model.LabeledPosition;

final class CreateTabTask implements Runnable
{
    final SelectAppsForTab tab;
    private String tabName;
    private String[] packageNames;
    
    public CreateTabTask(final SelectAppsForTab tab, String tabName, String[] packageNames)
    {
        this.tab = tab;
        this.tabName = tabName;
        this.packageNames = packageNames;
    }
    
    /** 新建一个标签 */
    public final void run()
    {
        SQLiteDatabase db = DbManager.getWritableDb(this.tab);
        
        // Only the stored name has apostrophes replaced by a marker string; drawerTabs and the
        // broadcast keep the name as typed.
        String replacedTabName = tabName.replace("'", "gtdevreplace");
        
        // 增加一个标签
        ContentValues values = new ContentValues();
        values.put("tab_name", replacedTabName);
        
        // getLastId runs on this same connection right after the insert, so these two steps must
        // stay together and in this order.
        db.insert("tabname", null, values);
        
        // 获取刚刚创建的ID
        tab.newTabId = AppConfig.getLastId("tabname", db);

        AppConfig.drawerTabs.add(new LabeledPosition(tab.newTabId, tabName));
        
        // 在UI线程中执行
        tab.handler.sendMessage(new Message());
        
        Intent addTabIntent = new Intent();
        addTabIntent.setAction("add_drawer_tab");
        addTabIntent.putExtra("title", tabName);
        addTabIntent.putExtra("id", tab.newTabId);
        addTabIntent.putExtra("pakteam", packageNames);
        tab.sendBroadcast(addTabIntent);
        
        // 创建标签下应用的表格
        db.execSQL(SelectAppsForTab.createTableSql("gt" + tab.newTabId));
        
        // 添加所选的应用
        for(int i = 0; i<packageNames.length; i++)
            db.execSQL("insert into gt" + tab.newTabId + "(app_name) values(?)", new Object[]{ packageNames[i] } );
        
        // 关闭数据库连接
        db.close();
    }
}
