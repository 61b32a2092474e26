/*
 * Shows the settings screen as a list of headers loaded from the pref_headers XML, drawn by a
 * HeaderAdapter on a restyled list view. The headers field is filled in onBuildHeaders, which the
 * framework calls from within super.onCreate, so onCreate can build the adapter only after that
 * call. Each resume sets up a custom action bar and finds the current home app. It stores that
 * app's package and label in AppConfig's static fields, then asks the adapter to redraw.
 */
package com.welrovan.GTlauncher2.preferences;

import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.adapter.HeaderAdapter;
import com.welrovan.GTlauncher2.data.AppConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends PreferenceActivity{
	private HeaderAdapter adapter;
	private List headers;
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// When no headers were built, adapter stays null and a null adapter is passed to
		// setListAdapter.
		if(headers != null && headers.size()>0)
		{
			adapter = new HeaderAdapter(this, headers);
		}
		this.setListAdapter(adapter);
		getListView().setBackgroundColor(getResources().getColor(R.color.DefaultBackground));
		getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.LightBlacker)));
		getListView().setDividerHeight(2);				
	}
	
	@Override
    protected void onPause(){
    	super.onPause();
    	// Paired with MobclickAgent.onResume so the analytics session spans only the time this
    	// screen is in front.
    	MobclickAgent.onPause(this);
	}
	
    @SuppressWarnings("deprecation")
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if(getActionBar()!=null)
		{
			// The custom action bar view is inflated again on every resume, so the title and icon
			// are reset each time the screen returns.
			View v = getLayoutInflater().inflate(R.layout.settingaction, null);
			getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			getActionBar().setCustomView(v);
			final TextView actionTitle = (TextView)v.findViewById(R.id.action_header);
			actionTitle.setText(R.string.per_prs_title);
			final ImageView actionIcon = (ImageView)v.findViewById(R.id.action_header_icon);
			actionIcon.setImageResource(R.drawable.icon_desktop);
		}
		Intent intent = new Intent(android.content.Intent.ACTION_MAIN);
		intent.addCategory(android.content.Intent.CATEGORY_HOME);
		// Resolving ACTION_MAIN with CATEGORY_HOME gives the default home activity; with no
		// default chosen, the system resolver answers, and its package is "android".
		ResolveInfo info = this.getPackageManager().resolveActivity(intent, 0);
		if(info == null || info.activityInfo == null) AppConfig.launcherPackage = null;
		else
		{
			if(info.activityInfo.packageName.equals("android"))
			{
				AppConfig.launcherPackage = "allkinds"; 
			}
			else
			{
				AppConfig.launcherPackage = info.activityInfo.packageName;
			}
		}
		// No home app, or the "allkinds" marker, gets the generic pref_always label instead of an
		// app name.
		if(AppConfig.launcherPackage == null || AppConfig.launcherPackage.equals("allkinds"))
		{
			AppConfig.launcherLabel = getResources().getString(R.string.pref_always);
		}
		else
		{
		    PackageManager pm = getPackageManager();
		    String launcher = AppConfig.launcherPackage;
			try
			{			    
			    Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
			    launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			    launcherIntent.setPackage(launcher);
			    // A home package with no launcher-category activity yields an empty list, so
			    // get(0) throws IndexOutOfBoundsException and the catch falls back to pref_always.
			    List<ResolveInfo> list = pm.queryIntentActivities(launcherIntent, 0);
			    if (list == null) list = new ArrayList<ResolveInfo>();
			    AppConfig.launcherLabel =  (list.get(0)).activityInfo.loadLabel(pm).toString();
			}catch(IndexOutOfBoundsException e)
			{
				AppConfig.launcherLabel = getResources().getString(R.string.pref_always);
			}
			
		}
		if (adapter != null) adapter.notifyDataSetChanged();
	}

	@Override
	public void onBuildHeaders(List headers) 
    {
        loadHeadersFromResource(R.xml.pref_headers, headers);
        this.headers = headers;
    }
	
	/**
	 * Only the app's own settings fragments may be opened through this activity.
	 */
	@Override
	protected boolean isValidFragment(String fragmentName) {
		return fragmentName.startsWith("com.welrovan.GTlauncher2.preferences.fragments.");
	}

	@Override
	public void onHeaderClick(Header header, int position) 
    {
        super.onHeaderClick(header, position);
    }
}
