/*
 * Fragment that inflates the folder-settings layout and adds its own options menu to the host
 * activity. Calling setHasOptionsMenu in onCreate is what makes the framework call
 * onCreateOptionsMenu and onOptionsItemSelected here. Each selected item gets a log line and a
 * toast and is reported as handled.
 */
package com.welrovan.GTlauncher2.activities;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.welrovan.GTlauncher2.R;

public class FolderSettingPager extends Fragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	// 用于创建视图
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the layout root's parameters are not resolved against the container;
		// the framework attaches the returned view itself.
		return inflater.inflate(R.layout.activity_folder_setting, null);
	}

	// 用于处理需要Activity创建后才能显示的事件或状态
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_folder_settings, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Log.i("pring", "================");
		Toast.makeText(getActivity(), "============", Toast.LENGTH_SHORT).show();
		// Returning true consumes every item, so the host activity never sees these selections.
		return true;
	}
}
