package com.welrovan.GTlauncher2.activities;

import android.app.Activity;
import android.os.Bundle;

/**
 * Uses the layout shared with GTSettingActivity. Like its siblings, it calls a on com.umeng.a.a_2
 * in onPause and b in onResume.
 */
public class NinthPageActivity extends Activity{
    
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
