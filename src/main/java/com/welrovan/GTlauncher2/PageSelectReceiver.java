/*
 * Answers a broadcast by opening PageSelectActivity from the launcher it was built with, so the
 * pick comes back to that launcher as a result.
 */
package com.welrovan.GTlauncher2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.GTlauncher2.activities.PageSelectActivity;

public class PageSelectReceiver extends BroadcastReceiver {

    final Launcher launcher;

    public PageSelectReceiver(Launcher launcher){
      super();
      this.launcher = launcher;
    }

    @Override
    public void onReceive(Context context, Intent intent){
    	intent.getStringExtra("startActiviy");
    	Intent pageSelectIntent = new Intent(launcher, PageSelectActivity.class);    	
    	// The result reaches the launcher's onActivityResult under REQUEST_PICK, because the
    	// launcher, not the receiver's context, starts the activity.
    	launcher.startActivityForResult(pageSelectIntent, Launcher.REQUEST_PICK);
    }
  }
