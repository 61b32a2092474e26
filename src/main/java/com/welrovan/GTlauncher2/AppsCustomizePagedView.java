package com.welrovan.GTlauncher2;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.welrovan.GTlauncher2.data.LauncherPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's content: pages of the drawer grid holding the apps of the current tab, or the
 * installed widgets.
 */
public class AppsCustomizePagedView extends PagedView implements View.OnClickListener {
	Launcher launcher;
	/** Every launchable app, sorted by title. */
	final ArrayList<AppInfo> allApps = new ArrayList<AppInfo>();
	ArrayList<AppInfo> recentApps = new ArrayList<AppInfo>();
	/** The apps of each stored tab, in the order of the tabs after all apps and recent. */
	final ArrayList<ArrayList<AppInfo>> tabApps = new ArrayList<ArrayList<AppInfo>>();
	/** What the pages show: a list of AppInfo, or null for the widgets. */
	private ArrayList<AppInfo> shownApps = allApps;

	public AppsCustomizePagedView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final void showApps(ArrayList<AppInfo> apps) {
		shownApps = apps;
		invalidatePageData();
		setCurrentPage(0);
	}

	final void showWidgets() {
		showApps(null);
	}

	final boolean isShowingWidgets() {
		return shownApps == null;
	}

	/** Builds the pages again from what they show, in the drawer grid of the settings. */
	public final void invalidatePageData() {
		removeAllViews();
		int columns = LauncherPrefs.getDrawerColumns(getContext());
		int rows = LauncherPrefs.getDrawerRows(getContext());
		List<?> items = shownApps != null ? shownApps
				: AppWidgetManager.getInstance(getContext()).getInstalledProviders();
		CellLayout page = null;
		for (int i = 0; i < items.size(); i++) {
			int cell = i % (columns * rows);
			if (cell == 0) {
				page = new CellLayout(getContext());
				page.setGridSize(columns, rows);
				page.setUpCellLayout();
				addView(page);
			}
			page.addViewToCellLayout(createIcon(items.get(i)), -1, i,
					new CellLayout.LayoutParams(cell % columns, cell / columns, 1, 1), true);
		}
		setCurrentPage(currentPage);
	}

	private View createIcon(Object item) {
		com.welrovan.GTlauncher2.view.BubbleTextView icon = (com.welrovan.GTlauncher2.view.BubbleTextView)
				LayoutInflater.from(getContext()).inflate(R.layout.application, this, false);
		Drawable drawable;
		if (item instanceof AppInfo) {
			icon.setText(((AppInfo) item).title);
			drawable = ((AppInfo) item).icon;
		} else {
			AppWidgetProviderInfo widget = (AppWidgetProviderInfo) item;
			icon.setText(widget.loadLabel(getContext().getPackageManager()));
			drawable = widget.loadIcon(getContext(), 0);
		}
		icon.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
		icon.setTag(item);
		icon.setOnClickListener(this);
		return icon;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag instanceof AppInfo) {
			launcher.startActivitySafely(((AppInfo) tag).intent, tag);
		} else if (tag instanceof AppWidgetProviderInfo) {
			launcher.addAppWidgetFromDrawer((AppWidgetProviderInfo) tag);
		}
	}
}
