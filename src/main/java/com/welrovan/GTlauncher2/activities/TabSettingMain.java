package com.welrovan.GTlauncher2.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.data.AppConfig;
import com.welrovan.GTlauncher2.model.LabeledPosition;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Lists the configured tabs for editing. The options menu opens SelectAppsForTab to add apps.
 */
public class TabSettingMain extends Activity {
	ListView tabList;
	TabSettingAdapter tabAdapter;
	ArrayList tabs;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// tabs holds references to the AppConfig.drawerTabs entries. With fewer than two
		// entries, nothing is skipped.
		tabs = new ArrayList<LabeledPosition>();
		// Every tab except the one at index 1
		for(int i=0;i<AppConfig.drawerTabs.size();i++)
			if (i!=1)
				tabs.add(AppConfig.drawerTabs.get(i));
		setContentView(R.layout.activity_tab_settings);
		tabList = (ListView) findViewById(R.id.tab_list);
		tabAdapter = new TabSettingAdapter(this);
		tabList.setAdapter(tabAdapter);
		tabList.setOnItemClickListener( new TabItemClickListener(this));
		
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
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Rebuilt for any request and result code, including a cancelled pick, so the list follows
		// AppConfig.drawerTabs.
		tabs.clear();
		for(int i=0;i<AppConfig.drawerTabs.size();i++)
			if (i!=1)
				tabs.add(AppConfig.drawerTabs.get(i));
		tabAdapter.notifyDataSetChanged();
	}
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_tab_setting, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Every menu item, whatever its id, opens the app picker with request code 1.
    	Intent addApp = new Intent(this,SelectAppsForTab.class);
    	startActivityForResult(addApp,1);
        return true;
    }
}
