/*
 * Hosts one TabSettingPager fragment in the drawer_settings_content container of the
 * gt_drawer_settings layout.
 */
package com.welrovan.GTlauncher2.activities;

import android.app.Activity;
import android.os.Bundle;

import com.welrovan.GTlauncher2.R;

/**
 * The drawer settings screen: it shows the drawer's tab settings (TabSettingPager).
 */
public class GTDrawerSettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gt_drawer_settings);
        // On recreation the fragment manager restores the earlier fragment, so adding only on a
        // fresh start keeps a single copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.drawer_settings_content, new TabSettingPager()).commit();
        }
    }
}
