package com.welrovan.GTlauncher2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.welrovan.GTlauncher2.data.AppConfig;
import com.welrovan.GTlauncher2.data.DbManager;
import com.welrovan.GTlauncher2.data.LauncherPrefs;
import com.welrovan.GTlauncher2.model.LabeledPosition;
import com.welrovan.GTlauncher2.model.TransformationRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The app drawer: tabs for all apps, the recently installed apps and each stored tab, over the
 * pages of the current tab's apps. A tab switch cross-fades from a snapshot of the old pages.
 */
public class AppsCustomizeTabHost extends TabHost implements TabHost.OnTabChangeListener,
		TabHost.TabContentFactory {
	static final String TAB_ALL = "all";
	static final String TAB_RECENT = "recent";

	Launcher launcher;
	AppsCustomizePagedView pagedView;
	ImageView snapshotView;
	PackageManager packageManager;
	/** The tabs in drawer-tab order: the same indexes as AppConfig.drawerTabs. */
	final ArrayList<TabHost.TabSpec> tabSpecs = new ArrayList<TabHost.TabSpec>();
	/** Message 1: the recent apps are loaded. */
	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1 && TAB_RECENT.equals(getCurrentTabTag()) && !pagedView.isShowingWidgets()) {
				pagedView.showApps(pagedView.recentApps);
			}
		}
	};
	private String shownTab;

	public AppsCustomizeTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setup();
		pagedView = (AppsCustomizePagedView) findViewById(R.id.apps_customize_pane_content);
		snapshotView = (ImageView) findViewById(R.id.snapshot);
		packageManager = getContext().getPackageManager();
	}

	/** Loads the apps and the stored tabs. */
	final void setup(Launcher launcher) {
		this.launcher = launcher;
		pagedView.launcher = launcher;
		int alpha = LauncherPrefs.getDrawerBgAlpha(launcher);
		int color = LauncherPrefs.getDrawerBgColor(launcher);
		setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
		pagedView.setTransformation(TransformationRegistry.findTransformation(LauncherPrefs.getDrawerTransitionStyle(launcher)));
		pagedView.looping = LauncherPrefs.isDrawerLooping(launcher);
		loadApps();
		setOnTabChangedListener(null);
		clearAllTabs();
		tabSpecs.clear();
		pagedView.tabApps.clear();
		AppConfig.drawerTabs.clear();
		AppConfig.drawerTabs.add(new LabeledPosition(0, launcher.getString(R.string.tab_all_apps)));
		AppConfig.drawerTabs.add(new LabeledPosition(1, launcher.getString(R.string.tab_recent_apps)));
		addTab(TAB_ALL, launcher.getString(R.string.tab_all_apps));
		addTab(TAB_RECENT, launcher.getString(R.string.tab_recent_apps));
		SQLiteDatabase db = DbManager.getReadableDb(launcher);
		Cursor tabs = db.rawQuery("select tabId, tab_name from tabname order by tabId", null);
		while (tabs.moveToNext()) {
			int id = tabs.getInt(0);
			String title = tabs.getString(1).replace("gtdevreplace", "'");
			AppConfig.drawerTabs.add(new LabeledPosition(id, title));
			ArrayList<String> packages = new ArrayList<String>();
			Cursor apps = db.rawQuery("select app_name from gt" + id, null);
			while (apps.moveToNext()) {
				packages.add(apps.getString(0));
			}
			apps.close();
			pagedView.tabApps.add(appsOf(packages));
			addDrawerTab(title, id);
		}
		tabs.close();
		db.close();
		setOnTabChangedListener(this);
		shownTab = TAB_ALL;
		pagedView.showApps(pagedView.allApps);
	}

	private void loadApps() {
		Intent main = new Intent(Intent.ACTION_MAIN, null);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> activities = packageManager.queryIntentActivities(main, 0);
		pagedView.allApps.clear();
		for (ResolveInfo info : activities) {
			pagedView.allApps.add(new AppInfo(info.loadLabel(packageManager).toString(),
					new android.content.ComponentName(info.activityInfo.packageName, info.activityInfo.name),
					info.loadIcon(packageManager)));
		}
		Collections.sort(pagedView.allApps, new Comparator<AppInfo>() {
			@Override
			public int compare(AppInfo a, AppInfo b) {
				return a.title.compareToIgnoreCase(b.title);
			}
		});
	}

	private ArrayList<AppInfo> appsOf(List<String> packages) {
		ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
		for (AppInfo app : pagedView.allApps) {
			if (packages.contains(app.componentName.getPackageName())) {
				apps.add(app);
			}
		}
		return apps;
	}

	private void addTab(String tag, String title) {
		TextView indicator = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tab_widget_indicator,
				getTabWidget(), false);
		indicator.setText(title);
		TabHost.TabSpec spec = newTabSpec(tag).setIndicator(indicator).setContent(this);
		tabSpecs.add(spec);
		addTab(spec);
	}

	/** Adds the tab of a stored tab, whose apps table is gt + id. */
	final void addDrawerTab(String title, int id) {
		addTab("gt" + id, title);
	}

	@Override
	public View createTabContent(String tag) {
		return pagedView;
	}

	@Override
	public void onTabChanged(String tabId) {
		post(new SnapshotFadeTask(this, tabId, getResources().getInteger(R.integer.config_tabTransitionDuration)));
	}

	final void beginTabSwitch() {
		pagedView.setEnabled(false);
	}

	final void finishTabSwitch(String tag) {
		shownTab = tag;
		pagedView.showApps(appsOfTab(tag));
	}

	/** Shows the current tab's apps once a switch is over. */
	final void refreshCurrentPage() {
		pagedView.setEnabled(true);
		if (!getCurrentTabTag().equals(shownTab)) {
			finishTabSwitch(getCurrentTabTag());
		}
		pagedView.setAlpha(1.0f);
	}

	private ArrayList<AppInfo> appsOfTab(String tag) {
		if (TAB_RECENT.equals(tag)) {
			new Thread(new RecentAppsLoader(this)).start();
			return pagedView.recentApps;
		}
		for (int i = 2; i < AppConfig.drawerTabs.size(); i++) {
			if (tag.equals("gt" + AppConfig.drawerTabs.get(i).getPosition()) && i - 2 < pagedView.tabApps.size()) {
				return pagedView.tabApps.get(i - 2);
			}
		}
		return pagedView.allApps;
	}

	final void selectAppsTab() {
		setCurrentTab(0);
		finishTabSwitch(TAB_ALL);
	}

	final void selectWidgetsTab() {
		pagedView.showWidgets();
	}

	/** Leaves the widgets for the apps of the current tab. */
	final void showTabApps() {
		if (pagedView.isShowingWidgets()) {
			finishTabSwitch(getCurrentTabTag());
		}
	}

	/** A tap on the current tab, which changes no tab, brings its apps back over the widgets. */
	@Override
	public void setCurrentTab(int index) {
		if (index == getCurrentTab()) {
			showTabApps();
		}
		super.setCurrentTab(index);
	}

	/** Back to the first page of all apps. */
	final void reset() {
		selectAppsTab();
	}
}
