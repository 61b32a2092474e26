/*
 * Fragment version of the tab settings screen. It lists AppConfig.drawerTabs, minus index 1,
 * through PagerTabAdapter, and adds an options menu in which any item opens SelectAppsForTab. When
 * that activity returns, with any result code, the list is rebuilt and the adapter is told to
 * refresh. tabs is filled in onCreate, before onCreateView creates the adapter.
 */
package com.welrovan.GTlauncher2.activities;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.data.AppConfig;
import com.welrovan.GTlauncher2.model.LabeledPosition;

import java.util.ArrayList;

public class TabSettingPager extends Fragment{
	ListView tabList;
	PagerTabAdapter tabAdapter;
	ArrayList tabs;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		tabs = new ArrayList<LabeledPosition>();
		// Same filter as TabSettingMain: index 1 of AppConfig.drawerTabs is left out.
		for(int i=0;i<AppConfig.drawerTabs.size();i++)
			if (i!=1)
				tabs.add(AppConfig.drawerTabs.get(i));		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		
		// Inflated with a null parent, so layout params on the layout's root are not applied
		// against a container.
		View rootView = inflater.inflate(R.layout.activity_tab_settings, null);
		tabList =  (ListView) rootView.findViewById(R.id.tab_list);
		tabAdapter = new PagerTabAdapter(this);
		tabList.setAdapter(tabAdapter);
		tabList.setOnItemClickListener(new PagerItemClickListener(this));
		return rootView;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// tabAdapter is created in onCreateView, so this needs the view to exist. The same tabs
		// object is emptied and refilled in place.
		tabs.clear();
		for(int i=0;i<AppConfig.drawerTabs.size();i++)
			if (i!=1)
				tabs.add(AppConfig.drawerTabs.get(i));
		tabAdapter.notifyDataSetChanged();
	}
	
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    	inflater.inflate(R.menu.activity_tab_setting, menu);
    	super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	Intent addApp = new Intent(this.getActivity(),SelectAppsForTab.class);
    	// Started from the fragment, so the result comes back to this fragment's onActivityResult
    	// with request code 1.
    	startActivityForResult(addApp, 1);
        return true;
    }
	
}
