/*
 * Lets the user pick installed launchable apps from a lettered, sectioned list and hands the
 * choice back to the calling activity as a result. onCreate builds the views and a floating letter
 * popup, creates the handler, then starts a background loader. Once groups holds data, bindAdapter
 * attaches the adapter. Scrolling and index touches reach onPageChanged, which shows the first
 * letter of the current section and schedules a delayed task on the handler. Done and cancel both
 * put every checked package name into the "addedapps" extra before finishing, while finishWithApp
 * returns one app's launch intent instead.
 */
package com.welrovan.GTlauncher2.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.welrovan.GTlauncher2.Launcher;
import com.welrovan.GTlauncher2.LauncherModel;
import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.adapter.AppSectionAdapter;
import com.welrovan.GTlauncher2.data.AppConfig;
import com.welrovan.GTlauncher2.listeners.PageChangeListener;
import com.welrovan.GTlauncher2.model.AppEntry;
import com.welrovan.GTlauncher2.view.PinnedHeaderListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddAppActivity extends Activity implements android.view.View.OnClickListener, PageChangeListener{
	
	PinnedHeaderListView listView;
	AppSectionAdapter adapter;
	
	/**
	 * The outer list holds one inner ArrayList of AppEntry per section; every access below casts
	 * it and indexes section first, then item.
	 */
	ArrayList groups;//分组数据
	Handler handler;
	PackageManager packageManager;
	/**
	 * Comes from the launching intent: 1 when the "vacantCount" extra is missing, and 0 when there
	 * is no intent at all.
	 */
	int vacantCount;
	int totalCount;
	View headerView;
	View emptyView;
	private TextView letterPopup;
	/**
	 * The letter shown most recently; onPageChanged reveals a hidden popup only when the new
	 * letter differs from this one.
	 */
	private char lastLetter;
	private boolean popupShown;
	private WindowManager windowManager;
	private AddAppRefreshTask hideOverlayTask;
	Button addButton;//添加按钮
	Button cancelButton;
	/**
	 * Cleared in onPause so that onPageChanged ignores calls while the activity is not in the
	 * foreground.
	 */
	boolean resumed=true;
	@Override
	public void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.activity_app_selection);
		Intent intent = getIntent();
		if(intent!=null){
			vacantCount = intent.getIntExtra("vacantCount",1);
		}
		totalCount =LauncherModel.getItemCount();
		
		getActionBar().setTitle(R.string.add_apps);// 这里设置顶部导航条标题
		packageManager = getPackageManager();
		
		
		hideOverlayTask = new AddAppRefreshTask(this);
		letterPopup = (TextView) LayoutInflater.from(this).inflate(R.layout.letter_popup, null);
		letterPopup.setVisibility(View.INVISIBLE);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// The popup is its own wrap-content window that takes neither touches nor focus, so it
		// floats over the list without catching scroll gestures; it stays attached until onDestroy
		// removes it.
		android.view.WindowManager.LayoutParams windowparamet = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        windowManager.addView(letterPopup, windowparamet);
		
		headerView = findViewById(R.id.add_header);
		addButton = (Button)findViewById(R.id.add_apps_done);
		cancelButton = (Button)findViewById(R.id.cancel_add);
		
		listView = (PinnedHeaderListView) findViewById(R.id.pinnedheaderlist);
		listView.setHeaderCallback(this);
		headerView.setVisibility(View.GONE);
	
		
		emptyView = findViewById(R.id.loading_container);
		emptyView.setVisibility(View.GONE);
		
		addButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		listView.setOnTouchListener(new EdgeTouchListener(this));
		listView.setItemClickListener(new AddAppScrollListener(this));
		
		// Modal multiple choice: a long press starts a selection action mode, which
		// AppMultiChoiceListener handles.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		listView.setMultiChoiceModeListener(new AppMultiChoiceListener(this));
		
		// The loader posts to handler when it is done, so handler comes first.
		handler = new AddAppHandler(this);
		new Thread(new AppLoadTask(this)).start();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
		resumed=true;
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
		hideLetterPopup();
		resumed=false;
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Pairs with the addView in onCreate; if it were skipped, the popup window would stay
		// attached after the activity is gone.
		windowManager.removeView(letterPopup);
	}
	
	/**
	 * 数据加载完成后为列表设置适配器
	 */
	final void bindAdapter(){
		// Binds only once data has loaded; while groups is still null the list stays without an
		// adapter.
		if(groups!=null){
			adapter = new AppSectionAdapter(this, groups);
			listView.setAdapter(adapter);
		}
	}
	
	final void hideLetterPopup() {
        // Checking popupShown keeps the flag in step with what is on screen and skips needless
        // visibility changes.
        if (letterPopup != null && popupShown) {
            popupShown = false;
            letterPopup.setVisibility(View.INVISIBLE);
        }
    }
	
	/**
	 * 根据右侧Index获得当前字母，然后在窗口显示当前字母调队那个组
	 */
	@Override
	public final void onPageChanged(int pageIndex){
		if(resumed){
			// Returns early on missing data, on a section index past the last section, and on an
			// empty section, because the letter comes from that section's first entry.
			if(groups==null||pageIndex>=groups.size()||groups.get(pageIndex)==null||((ArrayList)groups.get(pageIndex)).size()<=0){
				return;
			}
			AppEntry firstApp = (AppEntry)(((ArrayList)groups.get(pageIndex)).get(0));
			String title = firstApp.getTitle();
			// The letter comes from the sort key rather than the raw title; a blank key leaves the
			// popup unchanged.
			title = AppConfig.getSortKey(title);
			if(title==null||title.trim().equals("")){
				return;
			}
			char c = title.charAt(0);
			
			// Example: the popup is hidden after 'A' and the next section gives 'B', so it is
			// shown. If that section still gives 'A', it stays hidden, but its text and timer are
			// still refreshed.
			if(!popupShown&&c!=lastLetter){
				 popupShown = true;
	             letterPopup.setVisibility(View.VISIBLE);//显示当前字母
			}
			String letter = Character.valueOf(c).toString();
			
			
			letterPopup.setText(letter);
			 // Removing before posting keeps only one task pending, so each call pushes it back to
			 // 500 ms after the latest page change.
			 handler.removeCallbacks(hideOverlayTask);
	         handler.postDelayed(hideOverlayTask, 500);
	         lastLetter = c;
		}
	}
	/**
	 * 滚动时显示第一个可见项所在分组的字母
	 */
	static void updateLetterPopup(AddAppActivity activity, int firstItem, int visibleItemCount) {
		// Maps the first visible list position to its section index through the adapter. Nothing
		// happens before an adapter is bound or when no rows are visible.
		if (activity.adapter != null && visibleItemCount > 0) {
			activity.onPageChanged(activity.adapter.getGroupForPosition(firstItem));
		}
	}
	/**
	 * 读取已安装的可启动应用，按显示名称排序
	 */
	final ArrayList loadLaunchableApps() {
		ArrayList al = new ArrayList<AppEntry>();
		PackageManager pm = getPackageManager();
		// Matches each activity that declares MAIN with the LAUNCHER category, so a package with
		// two launcher activities gives two entries with the same package name.
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
		// Sorting by display label happens before the entries are built, so the returned list
		// keeps that order.
		Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
		for (int i = 0; i < apps.size(); i++) {
			AppEntry app = new AppEntry();
            app.setTitle(apps.get(i).loadLabel(pm).toString());
            app.setPackageName(apps.get(i).activityInfo.packageName);
            app.setChecked(false);
            // If the package info lookup fails, the entry is still added, only without package
            // info.
            try {
                app.setPackageInfo(pm.getPackageInfo(apps.get(i).activityInfo.packageName, PackageManager.GET_ACTIVITIES));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            al.add(app); 
        }
        return al;
    }
	/**
	 * 以所选应用的启动Intent作为结果返回，然后结束
	 */
	final void finishWithApp(int groupIndex, int childIndex){
		// Both indexes must point into a loaded section. The entry becomes the result only if its
		// package has a launch intent; otherwise finish runs with no result set, which leaves the
		// default RESULT_CANCELED.
		AppEntry entry = (AppEntry)((ArrayList)groups.get(groupIndex)).get(childIndex);
		if(entry!=null){
			String pkgName = entry.getPackageName();
			Intent launchIntent = packageManager.getLaunchIntentForPackage(pkgName);
			if(launchIntent!=null){
				setResult(RESULT_OK, launchIntent);
			}
		}
		finish();
	}
	/**
	 * 只是获取那些已经选中的项。
	 * @return 此方法返回的是选中的应用包名
	 */
	private String[] getCheckedPackageNames(){
		ArrayList<String> names = new ArrayList<String>();
		// Nothing is checked while the apps are still loading.
		int groupCount = groups == null ? 0 : groups.size();
		// Sections are walked in order, so names come out in list order. Repeated package names
		// are kept, and checked entries with a null or empty package name are dropped.
		for(int i=0;i<groupCount;i++){
			for(int j=0;j<((ArrayList)groups.get(i)).size();j++){
				AppEntry entry = (AppEntry)((ArrayList)groups.get(i)).get(j);
				boolean checked = entry.isChecked();
				if(checked){
					String pkgName = entry.getPackageName();
					if(pkgName==null||pkgName.equals("")){
						continue;
					}
					names.add(pkgName);
				}
			}
		}
		// Copied into a plain array because the names travel as a String[] extra.
		String[] pkgs = new String[names.size()];
		for(int k=0;k<names.size();k++){
			pkgs[k] = names.get(k);
		}
		return pkgs;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.add_apps_done:
			/*
			 * 取所有的app，获得此View下的listView当中的所有is_checked项，即为已经选中的apps
			 */
			Intent result = new Intent();
			result.putExtra("addedapps", getCheckedPackageNames());
			// Both buttons send the same "addedapps" extra and differ only in result code:
			// RESULT_APPS_ADDED here, 100 for cancel.
			setResult(Launcher.RESULT_APPS_ADDED,result);
			finish();
			break;
		case R.id.cancel_add:
			Intent returnIntent = new Intent();
			returnIntent.putExtra("addedapps",getCheckedPackageNames());
			setResult(100, returnIntent);
			finish();
			break;
		}
	}
}
