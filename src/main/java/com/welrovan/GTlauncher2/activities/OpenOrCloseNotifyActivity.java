package com.welrovan.GTlauncher2.activities;

import android.app.Activity;
import android.os.Bundle;

/**
 * GTBehaviorActivity returns this component for row 2, marked there as the notification switch.
 * Calls a and b on com.umeng.a.a_2 like its siblings.
 */
public class OpenOrCloseNotifyActivity extends Activity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903051); 
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.a_2.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.a_2.b(this);
    }
}
