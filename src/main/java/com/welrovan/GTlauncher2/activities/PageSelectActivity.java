/*
 * Lets the user pick one of the launcher's workspace pages from a list and returns the choice to
 * the calling activity. buildPageItems reads how many children LauncherRefs.workspace has and
 * turns that count into title/image rows, which onCreate binds through a SimpleAdapter. Tapping
 * row n sets the shared resultIntent to the matching page activity's component, stores the row's
 * title under "changeData", sets RESULT_OK and finishes. Row positions and page numbers line up
 * because both switches follow the same order, with page1 at position 0.
 */
package com.welrovan.GTlauncher2.activities;

import android.app.Activity;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.data.LauncherRefs;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageSelectActivity extends ListActivity {	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		// pageItems keeps the result of this first call. The adapter below gets the list from a
		// second, separate call, so later changes to pageItems do not reach the list view.
		pageItems = buildPageItems();
		// Each map's "title" string goes into page_item_title. Its "img" Integer, a drawable
		// resource id, goes into page_item_image; SimpleAdapter treats an Integer bound to an
		// ImageView as a resource to load.
		SimpleAdapter adapter = new SimpleAdapter(this, buildPageItems(),
				R.layout.select_page_item, new String[] { "title", "img" },
				new int[] { R.id.page_item_title, R.id.page_item_image });
		setListAdapter(adapter);
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Reports the pause to the Umeng analytics agent after the framework pause, pairing with
		// the agent call in onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the resume to the Umeng analytics agent after the framework resume, matching the
		// pause call above.
		MobclickAgent.onResume(this);
	}
	
	/**
	 * Rows built in onCreate, one String/Integer map per workspace page, in page order.
	 */
	private List pageItems;	
	// One list entry per workspace page
	private List buildPageItems() {
		List list = new ArrayList();
		// The row count follows the live number of child views in the shared workspace when this
		// runs, so LauncherRefs.workspace must already exist before this activity opens.
		int count = LauncherRefs.workspace.getChildCount();
		Map map = null;
		// For a count N, each case adds rows for page1 through pageN, each in its own new HashMap.
		// For example, a count of 3 yields three rows titled by R.string.page1, page2 and page3,
		// with page_item_image1 to page_item_image3.
		switch (count) {
		case 1:
			map = new HashMap();
			map.put("title", getString(R.string.page1));
			map.put("img", R.drawable.page_item_image1);
			list.add(map);
			break;
		case 2:
			map = new HashMap();
			map.put("title", getString(R.string.page1));
			map.put("img", R.drawable.page_item_image1);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page2));
			map.put("img", R.drawable.page_item_image2);
			list.add(map);
			break;
		case 3:
			map = new HashMap();
			map.put("title", getString(R.string.page1));
			map.put("img", R.drawable.page_item_image1);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page2));
			map.put("img", R.drawable.page_item_image2);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page3));
			map.put("img", R.drawable.page_item_image3);
			list.add(map);
			break;
		case 4:
			map = new HashMap();
			map.put("title", getString(R.string.page1));
			map.put("img", R.drawable.page_item_image1);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page2));
			map.put("img", R.drawable.page_item_image2);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page3));
			map.put("img", R.drawable.page_item_image3);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page4));
			map.put("img", R.drawable.page_item_image4);
			list.add(map);
			break;
		case 5:
			map = new HashMap();
			map.put("title", getString(R.string.page1));
			map.put("img", R.drawable.page_item_image1);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page2));
			map.put("img", R.drawable.page_item_image2);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page3));
			map.put("img", R.drawable.page_item_image3);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page4));
			map.put("img", R.drawable.page_item_image4);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page5));
			map.put("img", R.drawable.page_item_image5);
			list.add(map);
			break;
		case 6:
			map = new HashMap();
			map.put("title", getString(R.string.page1));
			map.put("img", R.drawable.page_item_image1);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page2));
			map.put("img", R.drawable.page_item_image2);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page3));
			map.put("img", R.drawable.page_item_image3);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page4));
			map.put("img", R.drawable.page_item_image4);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page5));
			map.put("img", R.drawable.page_item_image5);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page6));
			map.put("img", R.drawable.page_item_image6);
			list.add(map);
			break;
		case 7:
			map = new HashMap();
			map.put("title", getString(R.string.page1));
			map.put("img", R.drawable.page_item_image1);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page2));
			map.put("img", R.drawable.page_item_image2);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page3));
			map.put("img", R.drawable.page_item_image3);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page4));
			map.put("img", R.drawable.page_item_image4);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page5));
			map.put("img", R.drawable.page_item_image5);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page6));
			map.put("img", R.drawable.page_item_image6);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page7));
			map.put("img", R.drawable.page_item_image7);
			list.add(map);
			break;
		case 8:
			map = new HashMap();
			map.put("title", getString(R.string.page1));
			map.put("img", R.drawable.page_item_image1);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page2));
			map.put("img", R.drawable.page_item_image2);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page3));
			map.put("img", R.drawable.page_item_image3);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page4));
			map.put("img", R.drawable.page_item_image4);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page5));
			map.put("img", R.drawable.page_item_image5);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page6));
			map.put("img", R.drawable.page_item_image6);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page7));
			map.put("img", R.drawable.page_item_image7);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page8));
			map.put("img", R.drawable.page_item_image8);
			list.add(map);
			break;
		case 9:
			map = new HashMap();
			map.put("title", getString(R.string.page1));
			map.put("img", R.drawable.page_item_image1);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page2));
			map.put("img", R.drawable.page_item_image2);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page3));
			map.put("img", R.drawable.page_item_image3);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page4));
			map.put("img", R.drawable.page_item_image4);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page5));
			map.put("img", R.drawable.page_item_image5);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page6));
			map.put("img", R.drawable.page_item_image6);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page7));
			map.put("img", R.drawable.page_item_image7);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page8));
			map.put("img", R.drawable.page_item_image8);
			list.add(map);
			map = new HashMap();
			map.put("title", getString(R.string.page9));
			map.put("img", R.drawable.page_item_image9);
			list.add(map);
			break;
		// A count of 0, or any count above 9, matches no case, so the list comes back empty and
		// the screen shows no rows.
		default:
			break;
		}


		// Rows are in page order, so list index i describes page i+1. onListItemClick relies on
		// this when it maps a position to a page.
		return list;

	}
	
	/**
	 * Created once per activity and shared by every branch of onListItemClick. Each branch
	 * overwrites its component and its "changeData" extra before returning it.
	 */
	Intent resultIntent = new Intent();

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		String str;
		// Position is a row index from buildPageItems, so only positions 0 to count-1 arrive here.
		// With at most 9 rows, each of those positions has a case.
		switch (position) {
		case 0:
			// The target is named by its package and full class name as strings, so renaming a
			// page activity class means changing this string as well. The title comes from the
			// same R.string.page1 that row 0 shows.
			ComponentName componentName = new ComponentName("com.welrovan.GTlauncher2",
							"com.welrovan.GTlauncher2.activities.FirstPageActivity");
			resultIntent.setComponent(componentName);
			str = this.getString(R.string.page1);
			// The caller reads the chosen page's display title under the "changeData" key. It is
			// the localized string, not a page index.
			resultIntent.putExtra("changeData", str);
			if (resultIntent != null) {
				// setResult must run before finish() so that RESULT_OK and resultIntent reach the
				// caller's onActivityResult.
				setResult(Activity.RESULT_OK, resultIntent);
			}
			finish();
			break;
		case 1:
			componentName = new ComponentName("com.welrovan.GTlauncher2",
					"com.welrovan.GTlauncher2.activities.SecondPageActivity");
			resultIntent.setComponent(componentName);
			str = this.getString(R.string.page2);
			resultIntent.putExtra("changeData", str);
			if (resultIntent != null) {
				setResult(Activity.RESULT_OK, resultIntent);
			}
			finish();
			break;
		case 2:
			componentName = new ComponentName("com.welrovan.GTlauncher2",
					"com.welrovan.GTlauncher2.activities.ThirdPageActivity");
			resultIntent.setComponent(componentName);
			str = this.getString(R.string.page3);
			resultIntent.putExtra("changeData", str);
			if (resultIntent != null) {
				setResult(Activity.RESULT_OK, resultIntent);
			}
			finish();
			break;
		case 3:
			componentName = new ComponentName("com.welrovan.GTlauncher2",
					"com.welrovan.GTlauncher2.activities.ForthPageActivity");
			resultIntent.setComponent(componentName);
			str = this.getString(R.string.page4);
			resultIntent.putExtra("changeData", str);
			if (resultIntent != null) {
				setResult(Activity.RESULT_OK, resultIntent);
			}
			finish();
			break;
		case 4:
			componentName = new ComponentName("com.welrovan.GTlauncher2",
					"com.welrovan.GTlauncher2.activities.FifthPageActivity");
			resultIntent.setComponent(componentName);
			str = this.getString(R.string.page5);
			resultIntent.putExtra("changeData", str);
			if (resultIntent != null) {
				setResult(Activity.RESULT_OK, resultIntent);
			}
			finish();
			break;
		case 5:
			componentName = new ComponentName("com.welrovan.GTlauncher2",
					"com.welrovan.GTlauncher2.activities.SixthPageActivity");
			resultIntent.setComponent(componentName);
			str = this.getString(R.string.page6);
			resultIntent.putExtra("changeData", str);
			if (resultIntent != null) {
				setResult(Activity.RESULT_OK, resultIntent);
			}
			finish();
			break;
		case 6:
			componentName = new ComponentName("com.welrovan.GTlauncher2",
					"com.welrovan.GTlauncher2.activities.SeventhPageActivity");
			resultIntent.setComponent(componentName);
			str = this.getString(R.string.page7);
			resultIntent.putExtra("changeData", str);
			if (resultIntent != null) {
				setResult(Activity.RESULT_OK, resultIntent);
			}
			finish();
			break;
		case 7:
			componentName = new ComponentName("com.welrovan.GTlauncher2",
					"com.welrovan.GTlauncher2.activities.EightPageActivity");
			resultIntent.setComponent(componentName);
			str = this.getString(R.string.page8);
			resultIntent.putExtra("changeData", str);
			if (resultIntent != null) {
				setResult(Activity.RESULT_OK, resultIntent);
			}
			finish();
			break;
		// Position 8, the last row a nine-page workspace produces, maps to NinthPageActivity and
		// R.string.page9. No branch handles higher positions, so they return without setting a
		// result or finishing.
		case 8:
			componentName = new ComponentName("com.welrovan.GTlauncher2",
					"com.welrovan.GTlauncher2.activities.NinthPageActivity");
			resultIntent.setComponent(componentName);
			str = this.getString(R.string.page9);
			resultIntent.putExtra("changeData", str);
			if (resultIntent != null) {
				setResult(Activity.RESULT_OK, resultIntent);
			}
			finish();
			break;
		}
	}	
}
