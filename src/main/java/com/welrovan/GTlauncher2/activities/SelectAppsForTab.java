/*
 * Builds a list of every launchable app on the device, sorted by label, for the user to pick from.
 * Each launcher activity becomes an unselected ResolveEntry in allApps, which SelectAppsAdapter
 * displays, and selectedApps starts empty. onCreate wires OK, cancel and list-item listeners plus
 * a finish handler to this activity. createTableSql builds the SQL text for a table of app names.
 */
package com.welrovan.GTlauncher2.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.model.ResolveEntry;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectAppsForTab extends Activity{
	PackageManager packageManager;
	Handler handler;
    ArrayList<ResolveEntry> allApps;
    ArrayList<String> selectedApps;
    ListView appList;
    EditText tabNameEdit;
    SelectAppsAdapter appAdapter;
    Button okButton,cancelButton;
    int newTabId;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_app_for_lister);
        packageManager = getPackageManager();
        Intent allAppsIntent = new Intent(Intent.ACTION_MAIN, null);
		allAppsIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Asks the package manager for every activity that answers ACTION_MAIN with
		// CATEGORY_LAUNCHER, with no extra flags.
		List<ResolveInfo> list = packageManager.queryIntentActivities(allAppsIntent, 0);
		// Sorting before the entries are wrapped fixes the order of allApps, so entry i is the
		// i-th app by display label.
		Collections.sort(list, new ResolveInfo.DisplayNameComparator(packageManager));        
        allApps = new ArrayList();
        selectedApps = new ArrayList();
        // Every entry starts unselected, and allApps is fully filled before the adapter below is
        // created with this activity.
        for(int i=0;i<list.size();i++)
        {
        	ResolveEntry temp = new ResolveEntry();
        	temp.setInfo(list.get(i));
        	temp.setSelected(false);
        	allApps.add(temp);
        }
        okButton = (Button) findViewById(R.id.select_ok);
        cancelButton = (Button) findViewById(R.id.select_cancel);
        tabNameEdit = (EditText) findViewById(R.id.search_box);
        okButton.setOnClickListener(new SelectAppsSaveClickListener(this));
        cancelButton.setOnClickListener(new SelectAppsCancelClickListener(this));
        appList = (ListView) findViewById(R.id.select_apps_list);
        appAdapter = new SelectAppsAdapter(this);
        appList.setAdapter(appAdapter);
        appList.setOnItemClickListener(new SelectAppsItemClickListener(this));
        handler = new SelectAppsFinishHandler(this);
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

	// Builds the CREATE TABLE statement for an app list table with the given name
	static String createTableSql(String tableName) {
		// tableName is placed into the statement as given. For example, "tab3" gives "CREATE TABLE
		// IF NOT EXISTS tab3 (appId INTEGER PRIMARY KEY AUTOINCREMENT, app_name TEXT NULL)", where
		// appId auto-increments and app_name may be null.
		return "CREATE TABLE IF NOT EXISTS " + tableName + " (appId INTEGER PRIMARY KEY AUTOINCREMENT, app_name TEXT NULL)";
	}
}
