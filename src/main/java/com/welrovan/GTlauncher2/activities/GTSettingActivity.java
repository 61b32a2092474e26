/*
 * Shows one layout, given by raw resource id, with no other behavior or analytics calls.
 */
package com.welrovan.GTlauncher2.activities;

import android.app.Activity;
import android.os.Bundle;

public class GTSettingActivity extends Activity{
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903051); 
    }   
}
