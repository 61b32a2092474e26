/*
 * Screen for editing one drawer tab: its name and the launcher apps it holds. onCreate turns the
 * passed list row into an index into AppConfig.drawerTabs. It loads every launcher activity sorted
 * by display name, reads the tab's saved package names from its gt table, and builds appItems with
 * each entry's selected flag set from those names. The package-level fields are shared with
 * AppListAdapter, AppToggleClickListener, SaveTabClickListener and CancelClickListener, which read
 * and change them while the screen is open. For index 0 no app list is built, so appItems and
 * selectedPackages stay null.
 */
package com.welrovan.GTlauncher2.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.model.ResolveEntry;
import com.welrovan.GTlauncher2.data.AppConfig;
import com.welrovan.GTlauncher2.data.DbManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UpdateAppsForTab extends Activity {
	
	PackageManager packageManager = null;
	ListView appListView = null;
	EditText tabNameEdit = null;
	/**
	 * SaveTabClickListener compares the edited text with this value to decide whether to rename
	 * the tab.
	 */
	String originalTabName = "";
	int tabIndex = 0;
	/**
	 * Holds the package names that are currently selected. The saved ones are loaded first, and
	 * later toggles add or remove names.
	 */
	ArrayList<String> selectedPackages = null;
	Button saveButton, cancelButton;
	ArrayList<ResolveEntry> appItems = null;
	AppListAdapter appAdapter = null;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_edit_for_tab);
        
        // The caller passes a list row; any non-zero row is shifted up by one before indexing
        // AppConfig.drawerTabs, e.g. row 2 reads entry 3. Row 0 stays 0.
        tabIndex = getIntent().getIntExtra("select_id", 0);//获取传入的id
        if(tabIndex != 0) {
        	tabIndex++;
        }
        // The title is read before the index check, so the name field is filled for index 0 too.
        originalTabName = AppConfig.drawerTabs.get(tabIndex).getTitle();
        if(tabIndex != 0) {
        	//获取launcher中app
        	this.packageManager = getPackageManager();
        	Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        	mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        	// This returns one ResolveInfo for each launcher activity, so a package with two
        	// launcher activities appears as two rows.
        	List<ResolveInfo> allApps = packageManager.queryIntentActivities(mainIntent, 0);
        	Collections.sort(allApps,
        		    new ResolveInfo.DisplayNameComparator(packageManager));
        	//获取已存入该program内的app
        	appItems = new ArrayList<ResolveEntry>();
        	selectedPackages = new ArrayList<String>();
        	SQLiteDatabase db = DbManager.getWritableDb(this);
        	// The table is picked by the tab's stored position, not by its index in drawerTabs.
        	Cursor cursorSelectedApp = db.rawQuery("select * from gt"+AppConfig.drawerTabs.get(tabIndex).getPosition(), null);
        	while(cursorSelectedApp.moveToNext()) {
        		// Column 1 of each row is read as the package name.
        		selectedPackages.add(cursorSelectedApp.getString(1));
        	}
        	cursorSelectedApp.close();
        	// The cursor and the database are both closed before the rows are built, so nothing
        	// stays open while the screen is shown.
        	db.close();
           
       		for(int i=0;i<allApps.size();i++) {
       			ResolveEntry re = new ResolveEntry();
       			re.setInfo(allApps.get(i));
       			// Matching is by package name, so every activity of a saved package starts out
       			// selected.
       			if(selectedPackages.contains(allApps.get(i).activityInfo.packageName)) {
       				re.setSelected(true);
       			} else {
       				re.setSelected(false);
       			}
       			appItems.add(re);
       		}
        	
        }
        this.cancelButton = (Button) findViewById(R.id.cancelTabEdit);
        this.saveButton = (Button) findViewById(R.id.saveTabEdit);
        this.tabNameEdit = (EditText) findViewById(R.id.tabNameEdit);
        // The name field is filled with originalTabName, so saving without editing leaves the name
        // unchanged.
        this.tabNameEdit.setText(originalTabName);
        saveButton.setOnClickListener(new SaveTabClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        
        appListView = (ListView) this.findViewById(R.id.appSelectListView);
        appAdapter = new AppListAdapter(this);
        appListView.setAdapter(appAdapter);
        appListView.setOnItemClickListener(new AppToggleClickListener(this));
    }
	
	@Override
	protected void onPause() {
		super.onPause();
		// Each pause is reported to the analytics agent, paired with the onResume report below.
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
