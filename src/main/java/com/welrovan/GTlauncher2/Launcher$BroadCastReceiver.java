package com.welrovan.GTlauncher2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.GTlauncher2.activities.PageSelectActivity;

public class Launcher$BroadCastReceiver extends BroadcastReceiver {

    final Launcher launcher;

    public Launcher$BroadCastReceiver(Launcher paramLauncher){
      super();
      launcher = paramLauncher;
    }

    @Override
    public void onReceive(Context context, Intent intent){
    	intent.getStringExtra("startActiviy");
    	Intent localIntent = new Intent(launcher, PageSelectActivity.class);    	
    	launcher.startActivityForResult(localIntent, 6);
    }
  }
