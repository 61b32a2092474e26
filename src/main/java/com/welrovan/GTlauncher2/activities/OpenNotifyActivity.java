package com.welrovan.GTlauncher2.activities;

import android.app.Activity;
import android.os.Bundle;

/**
 * GTBehaviorActivity returns this component for row 3. Calls b on com.umeng.a.a_2 in onResume and
 * a in onPause.
 */
public class OpenNotifyActivity extends Activity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903051); 
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.a_2.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.a_2.a(this);
    }
}
