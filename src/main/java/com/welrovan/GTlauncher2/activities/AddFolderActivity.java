/*
 * Shows installed non-system apps in a sectioned multiple-choice list and returns the checked
 * package names to the caller when done is pressed. onCreate builds a custom action bar with a
 * count label, adds the floating letter popup window, creates the handler, then starts
 * AppGroupLoader on a new thread. bindAdapter attaches the loaded groups and refreshes the count.
 * onPageChanged drives the letter popup from the section in view and schedules a delayed task on
 * the handler. Cancel drops the loaded groups and finishes without setting a result.
 */
package com.welrovan.GTlauncher2.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import java.util.List;

public class AddFolderActivity extends Activity implements android.view.View.OnClickListener, PageChangeListener{
	
	PinnedHeaderListView listView;
	AppSectionAdapter adapter;
	/**
	 * One inner list per section, each holding that section's entries in display order.
	 */
	ArrayList<ArrayList<AppEntry>> groups;
	Handler handler;
	PackageManager packageManager;
	int vacantCount;
	int totalCount;
	private TextView letterPopup;
	private char lastLetter;
	private boolean popupShown;
	private WindowManager windowManager;
	private AddFolderRefreshTask hideOverlayTask;
	private Button cancelButton;
	TextView countView;
	
	Button addButton;//添加按钮
	boolean resumed=true;
	
	@Override
	public void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.activity_addfolder);
		// Here the count comes from LauncherModel rather than from an intent extra.
		vacantCount = LauncherModel.getItemCount();
		packageManager = getPackageManager();
		hideOverlayTask = new AddFolderRefreshTask(this);
		
		View customNav = getLayoutInflater().inflate(R.layout.addfolder_actionbar_layout, null);
		// DISPLAY_SHOW_CUSTOM on its own, so only the custom view is shown, with no title or home
		// icon.
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(customNav);
		
		countView = (TextView)customNav.findViewById(R.id.add_count);
		
		letterPopup = (TextView) LayoutInflater.from(this).inflate(R.layout.letter_popup, null);
		letterPopup.setVisibility(View.INVISIBLE);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		android.view.WindowManager.LayoutParams windowparamet = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // The window is neither touchable nor focusable, so the popup never intercepts list
        // gestures; onDestroy removes it again.
        windowManager.addView(letterPopup, windowparamet);
		
		cancelButton = (Button)findViewById(R.id.cancel_addfolder);
		addButton = (Button)findViewById(R.id.add_folder_done);
		
		listView = (PinnedHeaderListView) findViewById(R.id.pinnedheaderlist);
		listView.setHeaderCallback(this);
		
		
		cancelButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		// Done starts out unclickable and drawn in grey.
		addButton.setClickable(false);
		addButton.setTextColor(Color.GRAY);
		listView.setOnTouchListener(new AddFolderTouchListener(this));
		listView.setItemClickListener(new AddFolderItemClickListener(this));
		// Plain multiple choice, so checks are tracked directly without an action mode.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// The loader posts to handler when it is done, so handler comes first.
		handler = new AddFolderHandler(this);
		new Thread(new AppGroupLoader(this)).start();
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
		resumed = false;
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Pairs with the addView in onCreate so that the popup window does not outlive the
		// activity.
		windowManager.removeView(letterPopup);
	}
	
	/**
	 * 数据加载完成后为列表设置适配器，并刷新选中数目
	 */
	final void bindAdapter(){
		if(groups!=null){
			adapter = new AppSectionAdapter(this, groups);
			listView.setAdapter(adapter);
		}
		// Runs even when groups is null. Example: 3 checked rows with totalCount 12 show "3/12".
		countView.setText(listView.getCheckedItemCount() + "/" + totalCount);
	}
	
	final void hideLetterPopup() {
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
			// Returns early on missing data, on a section index past the end, or on an empty
			// section, because the letter comes from that section's first entry.
			if(groups==null||pageIndex>=groups.size()||groups.get(pageIndex)==null||groups.get(pageIndex).size()<=0){
				return;
			}
			AppEntry firstApp = groups.get(pageIndex).get(0);
			String title = firstApp.getTitle();
			// The sort key, not the raw title, supplies the letter; a blank key leaves the popup
			// as it was.
			title = AppConfig.getSortKey(title);
			if(title==null||title.trim().equals("")){
				return;
			}
			char c = title.charAt(0);
			
			// A hidden popup is revealed only when the letter changes. For example, 'C' after 'B'
			// shows it, while another 'B' leaves it hidden, though its text and timer still
			// refresh.
			if(!popupShown&&c!=lastLetter){
				 popupShown = true;
	             letterPopup.setVisibility(View.VISIBLE);//显示当前字母
			}
			String letter = Character.valueOf(c).toString();
			
			
			letterPopup.setText(letter);
			 // Removing first keeps a single task pending, timed again to 500 ms after the latest
			 // call.
			 handler.removeCallbacks(hideOverlayTask);
	         handler.postDelayed(hideOverlayTask, 500);
	         lastLetter = c;
		}
	}
	/**
	 * 读取已安装的非系统应用
	 */
	final ArrayList loadInstalledApps(){
		ArrayList al = new ArrayList<AppEntry>();
		// Flags of 0 ask for no extra package detail. Entries keep the order the package manager
		// returns and are not sorted here.
		List<PackageInfo> packages = packageManager.getInstalledPackages(0);
		for(int i=0;i<packages.size();i++){
			PackageInfo info = packages.get(i);
			int flags = info.applicationInfo.flags;
			// The mask leaves either 0 or the FLAG_SYSTEM bit, so only packages without that bit
			// are kept.
			if((flags & ApplicationInfo.FLAG_SYSTEM)<=0){
				AppEntry app = new AppEntry();
				app.setTitle(packageManager.getApplicationLabel(info.applicationInfo).toString());
				app.setPackageName(info.applicationInfo.packageName);
				app.setChecked(false);
				app.setPackageInfo(info);
				al.add(app);
			}
		}
		return al;
	}
	/**
	 * 只是获取那些已经选中的项。
	 * @return 此方法返回的是选中的应用包名
	 */
	private String[] getCheckedPackageNames(){
		ArrayList<String> names = new ArrayList<String>();
		// Nothing is checked while the apps are still loading.
		int groupCount = groups == null ? 0 : groups.size();
		// Sections are visited in order, so names follow list order; checked entries with a null
		// or empty package name are skipped.
		for(int i=0;i<groupCount;i++){
			for(int j=0;j<groups.get(i).size();j++){
				AppEntry entry = groups.get(i).get(j);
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
		String[] pkgs = new String[names.size()];
		for(int k=0;k<names.size();k++){
			pkgs[k] = names.get(k);
		}
		return pkgs;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.add_folder_done:
			/*
			 * 取所有的app，获得此View下的listView当中的所有is_checked项，即为已经选中的apps
			 */
			Intent result = new Intent();
			result.putExtra("addedapps", getCheckedPackageNames());
			setResult(Launcher.RESULT_APPS_ADDED,result);
			finish();
			break;
		case R.id.cancel_addfolder:
			 // Cancel drops the loaded data and finishes with no result set, so the caller
			 // receives no "addedapps" extra.
			 if(groups!=null){
				groups.clear();
			 }
			 groups=null;
			 finish();
			break;
		}
	}

}
