package com.welrovan.GTlauncher2.activities;

import android.app.Activity;
import android.os.Bundle;

/**
 * Sets no content view and overrides nothing beyond the base onCreate.
 */
public class GTDrawerSettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
