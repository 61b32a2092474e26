/*
 * Owns the home screen pages, each a CellLayout sized to the model's grid. setup has to run first,
 * because it stores the Launcher that new pages and page changes use. Adding, removing and moving
 * pages updates the saved page count and default page, and renumberPages writes each moved item's
 * new page to the database. Each page change, from PagedView, updates the search bar, hotseat,
 * wallpaper offset and the Launcher's current screen.
 */
package com.welrovan.GTlauncher2;

import android.app.WallpaperManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.welrovan.GTlauncher2.data.LauncherPrefs;

/**
 * The home screen: pages of CellLayout, one of them the default page. Page changes are kept in
 * the settings, and the items of a page follow it in the database.
 */
public class Workspace extends PagedView {
	/** At most this many pages; the page picker and the page editor offer as many. */
	public static final int MAX_PAGES = 9;

	/**
	 * Must be set by setup before any page is made, since each new page gets it as long-click
	 * listener.
	 */
	Launcher launcher;
	int defaultPage;

	public Workspace(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Builds pageCount empty pages and shows the default one. */
	final void setup(Launcher launcher, int pageCount, int defaultPage) {
		// Clearing the views first lets setup also be used to rebuild the pages.
		this.launcher = launcher;
		removeAllViews();
		for (int i = 0; i < pageCount; i++) {
			addView(newPage());
		}
		// The default is clamped to the pages built; with pageCount 0, min gives -1 and max turns
		// it into 0.
		this.defaultPage = Math.max(0, Math.min(defaultPage, pageCount - 1));
		setCurrentPage(this.defaultPage);
	}

	private CellLayout newPage() {
		CellLayout page = new CellLayout(getContext());
		page.setGridSize(LauncherModel.getCellCountX(), LauncherModel.getCellCountY());
		page.setUpCellLayout();
		page.setOnLongClickListener(launcher);
		return page;
	}

	final CellLayout getPage(int index) {
		return (CellLayout) getChildAt(index);
	}

	/** Adds an empty page at the end; refused once there are MAX_PAGES. */
	public final boolean addPage() {
		if (getChildCount() >= MAX_PAGES) {
			return false;
		}
		addView(newPage());
		// The new count is saved at once, so a restart builds the same number of pages.
		LauncherPrefs.setScreenCount(getContext(), getChildCount());
		return true;
	}

	/** Removes a page with its items; the pages after it move down one place. */
	public final void removePage(int index) {
		CellLayout page = getPage(index);
		// Each child whose tag is an ItemInfo is passed to launcher.removeItem, walking from the
		// last child to the first.
		for (int i = page.getChildCount() - 1; i >= 0; i--) {
			Object tag = page.getChildAt(i).getTag();
			if (tag instanceof ItemInfo) {
				launcher.removeItem((ItemInfo) tag);
			}
		}
		removeViewAt(index);
		// Renumbering after the removal gives every item on a later page its new, lower page
		// number.
		renumberPages();
		// With default page 3, removing page 1 gives 2; removing the last page while it is the
		// default also moves the default down by one.
		if (defaultPage > index || defaultPage >= getChildCount()) {
			setDefaultScreen(defaultPage - 1);
		}
		LauncherPrefs.setScreenCount(getContext(), getChildCount());
		// currentPage is clamped to the shorter list, and setCurrentPage shows that page at once.
		setCurrentPage(Math.min(currentPage, getChildCount() - 1));
	}

	/** Moves the page at from to the place to. */
	public final void movePage(int from, int to) {
		View page = getChildAt(from);
		removeViewAt(from);
		// to counts places in the list after the page has been taken out.
		addView(page, to);
		renumberPages();
		// Re-showing the same index scrolls to whatever page now stands there and reruns
		// onPageChanged.
		setCurrentPage(currentPage);
	}

	public final void setDefaultScreen(int page) {
		defaultPage = page;
		LauncherPrefs.setDefaultScreen(getContext(), page);
	}

	/** The view of the item tag on any page, or null. */
	public final View getViewForTag(Object tag) {
		for (int p = 0; p < getChildCount(); p++) {
			CellLayout page = getPage(p);
			for (int i = 0; i < page.getChildCount(); i++) {
				View child = page.getChildAt(i);
				// Tags are compared by identity, so only the same object matches, not an equal
				// one.
				if (child.getTag() == tag) {
					return child;
				}
			}
		}
		return null;
	}

	/** Saves each item's page number after pages were removed or moved. */
	private void renumberPages() {
		for (int p = 0; p < getChildCount(); p++) {
			CellLayout page = getPage(p);
			for (int i = 0; i < page.getChildCount(); i++) {
				Object tag = page.getChildAt(i).getTag();
				// Only items whose page number changed are written back.
				if (tag instanceof ItemInfo && ((ItemInfo) tag).screen != p) {
					((ItemInfo) tag).screen = p;
					LauncherModel.updateItemInDatabase(getContext(), (ItemInfo) tag);
				}
			}
		}
	}

	@Override
	void onPageChanged(int page) {
		((SearchBar) launcher.findViewById(R.id.search_bar)).showForPage(page, defaultPage);
		// The hotseat is told both the page and the page count.
		launcher.mHotseat.showPage(page, getChildCount());
		setWallpaperOffset();
		Launcher.setScreen(page);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		setWallpaperOffset();
	}

	/** With wallpaper scrolling on, the wallpaper follows the current page; else it stays centred. */
	private void setWallpaperOffset() {
		float x = 0.5f;
		if (LauncherPrefs.getWallpaperScrolling(getContext()) && getChildCount() > 1) {
			// With 5 pages, page 2 gives 2/4 = 0.5 and the last page 1.0; a single page stays at
			// 0.5.
			x = (float) currentPage / (getChildCount() - 1);
		}
		// The vertical offset is always centred.
		WallpaperManager.getInstance(getContext()).setWallpaperOffsets(getWindowToken(), x, 0.5f);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A folder renamed while its icon is shown takes its new title on the next layout.
		for (int p = 0; p < getChildCount(); p++) {
			CellLayout page = getPage(p);
			for (int i = 0; i < page.getChildCount(); i++) {
				if (page.getChildAt(i) instanceof FolderIcon) {
					((FolderIcon) page.getChildAt(i)).applyFolderTitle();
				}
			}
		}
		// The titles are refreshed before the pages are measured, so they are measured with their
		// new text.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
