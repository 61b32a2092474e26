/*
 * Opens the home-screen selection flow and then finishes. It logs a "defaulthome_click" event,
 * enables ClearDefaultLauncher unless AppConfig.homeStyle is "allkinds", and starts a HOME intent.
 * It then disables that component again if the package manager can find it. Everything runs in
 * onCreate, so the activity shows no UI of its own.
 */
package com.welrovan.GTlauncher2.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.welrovan.GTlauncher2.data.AppConfig;
import com.umeng.analytics.MobclickAgent;

public class SelectDefaultLauncher extends Activity { 
		
	@Override
    protected void onCreate(Bundle savedInstanceState) { 
       super.onCreate(savedInstanceState);
       
       MobclickAgent.onEvent(this, "defaulthome_click");
       
       // Get the package manager from the context. 
       PackageManager packageManager = getPackageManager(); 
       ComponentName componentName = new ComponentName(getApplicationContext(), ClearDefaultLauncher.class);
       
       // homeStyle must be non-null here, since equals is called on it.
       if (!AppConfig.homeStyle.equals("allkinds")) {
	       // Enable the ClearDefaultLauncher component
	       packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP); 
       }
       
       
       // Launch the home intent
       Intent intent = new Intent(Intent.ACTION_MAIN); 
       intent.addCategory(Intent.CATEGORY_HOME);
       // startActivity returns without waiting, so the disable step below runs right after the
       // HOME intent is sent.
       startActivity(intent);
              
       // Disable the ClearDefaultLauncher component again if it can be found
       ActivityInfo info = findActivityInfo(componentName);
       // The disable step runs whenever the component is found, including when the "allkinds"
       // branch skipped enabling it.
       if (info != null)
    	   packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
       finish();
    }
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	private ActivityInfo findActivityInfo(ComponentName componentName) {
		ActivityInfo info = null;
        PackageManager packageManager = getPackageManager(); 
		try {
			// Any exception from the lookup, such as the component not being found, leaves info
			// null, which makes onCreate skip the disable step.
			info = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA);
		} catch (Exception e) {
			
		}
		return info;
	}
}
