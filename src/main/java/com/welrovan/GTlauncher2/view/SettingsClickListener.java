/*
 * Opens SettingsActivity from the add-item dialog's header button, recording an analytics event
 * first and closing the dialog once the screen has been started.
 */
package com.welrovan.GTlauncher2.view;

import android.content.Intent;
import android.view.View;

import com.welrovan.GTlauncher2.preferences.SettingsActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置图标点击事件监听器
 */
final class SettingsClickListener implements View.OnClickListener {
    
    /**
     * 添加项目对话框对象成员变量
     */
    final AddItemDialog dialog;
    
    SettingsClickListener(AddItemDialog dialog) {
        this.dialog = dialog;
    }
    
    /**
     * 点击处理
     * @param view 触发事件的视图资源对象
     */
    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(this.dialog.launcher, "ld_gtsetting_click");
        Intent settingIntent = new Intent();
        settingIntent.setClass(this.dialog.context, SettingsActivity.class);
        // Started from the dialog's context with startActivity, unlike the list actions, so no
        // result comes back to the launcher.
        this.dialog.context.startActivity(settingIntent);
        this.dialog.dismiss();
    }
    
}
