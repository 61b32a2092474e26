/*
 * Presents a fixed menu of eleven rows, each an icon and a title, and, when opened for a result,
 * answers one of them with a launch intent. onCreate fills the adapter and keeps a second,
 * identical row list that onListItemClick reads by position to log the tapped title. Only the
 * first row does anything further: it hands back this package's launcher intent and closes the
 * screen. The other rows are logged and ignored.
 */
package com.welrovan.GTlauncher2;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GTBehaviorActivity extends ListActivity{
	/**
	 * Row maps kept for click handling; they must stay in the same order as the adapter's rows,
	 * since a click is looked up by its position here.
	 */
	private List shortcutList;
	private PackageManager packageManager;
	private final String installShortcutAction = "com.android.launcher.INSTALL_SHORTCUT";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		packageManager = getPackageManager();
		shortcutList = createItemList();
		
		// The adapter gets its own freshly built list, yet positions still line up with
		// shortcutList because createItemList always yields the same eleven rows in the same
		// order.
		setListAdapter(new SimpleAdapter(this, createItemList(), R.layout.pageselectitem, new String[] { "title", "img" }, new int[] { R.id.item_text, R.id.item_img }));
		
	}
	
	/**
	 * Each row is a map whose "title" (a string) and "img" (a drawable id) keys match the
	 * adapter's from array, binding to item_text and item_img. A row's index in this list is its
	 * click position, so reordering these blocks changes what each position means.
	 */
	private List createItemList() {
		List itemList= new ArrayList();
		
		Map map = new HashMap();
		map.put("title", getString(R.string.addapp));
		map.put("img", R.drawable.page_select_app);
		itemList.add(map);
		
		Map map1 = new HashMap();
		map1.put("title", getString(R.string.addnew));
		map1.put("img", R.drawable.page_select_new);
		itemList.add(map1);
		
		Map map2 = new HashMap();
		map2.put("title", getString(R.string.addclear));
		map2.put("img", R.drawable.page_select_clear);
		itemList.add(map2);
		
		Map map3 = new HashMap();
		map3.put("title", getString(R.string.addclose));
		map3.put("img", R.drawable.page_select_close);
		itemList.add(map3);
		
		Map map4 = new HashMap();
		map4.put("title", getString(R.string.addadd));
		map4.put("img", R.drawable.page_select_add);
		itemList.add(map4);
		
		Map map5 = new HashMap();
		map5.put("title", getString(R.string.addpaste));
		map5.put("img", R.drawable.page_select_paste);
		itemList.add(map5);
		
		Map map6 = new HashMap();
		map6.put("title", getString(R.string.addcheck));
		map6.put("img", R.drawable.page_select_select);
		itemList.add(map6);
		
		Map map7 = new HashMap();
		map7.put("title", getString(R.string.addcut));
		map7.put("img", R.drawable.page_select_cut);
		itemList.add(map7);
		
		Map map8 = new HashMap();
		map8.put("title", getString(R.string.addfunction));
		map8.put("img", R.drawable.page_select_function);
		itemList.add(map8);
		
		Map map9 = new HashMap();
		map9.put("title", getString(R.string.addwidget));
		map9.put("img", R.drawable.page_select_widget);
		itemList.add(map9);
		
		Map map10 = new HashMap();
		map10.put("title", getString(R.string.addonekey));
		map10.put("img", R.drawable.page_select_onekey);
		itemList.add(map10);
		
		return itemList;
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Log.e("MyListView4-click", (String)((Map) shortcutList.get(position)).get("title"));
		switch (position) {
		case 0:
			// The row's title is only its label; the app it adds is this one.
			String appPackageName = getPackageName();
			
	        ApplicationInfo applicationInfo;
	        
	        try {
				// Resolving the package first lets a missing package end in the catch below rather
				// than in a null launch intent.
				applicationInfo = packageManager.getApplicationInfo(appPackageName, PackageManager.GET_META_DATA);
				Intent intent = packageManager.getLaunchIntentForPackage(applicationInfo.packageName);
				// With no launch intent no result is set, so the caller receives the activity's
				// default result of RESULT_CANCELED.
				if (intent != null) {
		            setResult(Activity.RESULT_OK, intent);
		        }
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
	       
	        
	        // Reached after both success and failure, so this row always closes the screen.
	        finish();
			break;

		// Rows 1 to 10 have no action here beyond the log line above.
		default:
			break;
		}
	}

}
