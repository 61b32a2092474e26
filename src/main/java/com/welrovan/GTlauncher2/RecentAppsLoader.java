/*
 * Builds the host paged view's recent-apps list from its full app list, keeping apps whose
 * installed package file was modified within the last day. It then posts message 1 to the host
 * handler so the handler can react once the list is ready.
 */
package com.welrovan.GTlauncher2;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.text.format.DateUtils;

import java.io.File;
import java.util.ArrayList;

final class RecentAppsLoader implements Runnable {
    final AppsCustomizeTabHost host;

    RecentAppsLoader(AppsCustomizeTabHost appsCustomizeTabHost) {
        host = appsCustomizeTabHost;
    }

    @Override
    public final void run() {
        int count = host.pagedView.allApps.size();
        host.pagedView.recentApps = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ApplicationInfo applicationInfo;
            // Stays 0 when the package lookup fails, which makes the age check below far exceed a
            // day, so that app is left out.
            long lastModified = 0;
            try {
                applicationInfo = host.packageManager.getApplicationInfo(host.pagedView.allApps.get(i).intent.getComponent().getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                applicationInfo = null;
            }
            if (applicationInfo != null) {
                lastModified = new File(applicationInfo.sourceDir).lastModified();
            }
            // Keep apps whose package file changed within the last day
            if (System.currentTimeMillis() - lastModified <= DateUtils.DAY_IN_MILLIS) {
                host.pagedView.recentApps.add(host.pagedView.allApps.get(i));
            }
        }
        Message message = new Message();
        message.what = 1;
        host.handler.sendMessage(message);
    }
}
