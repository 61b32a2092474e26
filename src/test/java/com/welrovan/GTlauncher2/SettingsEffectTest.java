/*
 * Checks that settings changed on the settings screens reach a Launcher started afterwards. save
 * writes items straight to the Launcher database. Settings are toggled, picked from a list or set
 * on a seek bar, and start then builds a fresh Launcher that must read them. Checkboxes are
 * clicked twice in a test to cover both states, because the saved value persists between starts.
 * swipe is shared with SearchBarTest and drives paged views with a synthetic fling.
 */
package com.welrovan.GTlauncher2;

import static com.welrovan.GTlauncher2.preferences.Screens.click;
import static com.welrovan.GTlauncher2.preferences.Screens.idle;
import static com.welrovan.GTlauncher2.preferences.Screens.open;
import static com.welrovan.GTlauncher2.preferences.Screens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.preference.DialogPreference;
import android.preference.PreferenceFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Each setting changed on its settings screen shows in the Launcher started next. */
@RunWith(RobolectricTestRunner.class)
public class SettingsEffectTest {
	/**
	 * Application context that the database writes go through, so saved items are seen by every
	 * Launcher the test starts.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private ActivityController<Launcher> running;

	/** Starts the Launcher, the one before it gone as on a device. */
	private Launcher start() {
		// Tearing the previous Launcher down first keeps only one instance alive. On the first
		// call running is still null.
		if (running != null) {
			running.pause().stop().destroy();
		}
		running = Robolectric.buildActivity(Launcher.class).setup();
		return running.get();
	}

	private static void choose(PreferenceFragment fragment, String key, int item) {
		click(fragment, key);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		idle();
	}

	/**
	 * bar is the index among the SeekBars found in the dialog's view tree. The positive button
	 * then applies the progress.
	 */
	private static void seek(PreferenceFragment fragment, String key, int bar, int progress) {
		click(fragment, key);
		AlertDialog dialog = (AlertDialog) ((DialogPreference) fragment.findPreference(key)).getDialog();
		views(dialog.getWindow().getDecorView(), SeekBar.class).get(bar).setProgress(progress);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** A quick swipe over the pages to the next (right to left) or the previous page. */
	static void swipe(View pages, boolean next) {
		// Moves 280 px in 40 ms along y = 200. With next, x goes 300, 230, 160, 90 and lifts at
		// 20; the backward swipe runs the same points in reverse.
		float from = next ? 300 : 20;
		float to = next ? 20 : 300;
		long t = SystemClock.uptimeMillis();
		pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 200, 0));
		for (int i = 1; i < 4; i++) {
			pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 4, 200, 0));
		}
		pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, to, 200, 0));
	}

	/**
	 * cellY is always 0, so every item sits in the top row. A folder's id is read after it is
	 * saved, to serve as the container of the apps inside it.
	 */
	private ItemInfo save(ItemInfo info, long container, int screen, int cellX) {
		info.container = container;
		info.screen = screen;
		info.cellX = cellX;
		info.cellY = 0;
		LauncherModel.addItemToDatabase(context, info);
		return info;
	}

	private ShortcutInfo app(ComponentName component, String title) {
		ShortcutInfo info = new ShortcutInfo();
		info.itemType = ItemInfo.ITEM_TYPE_APPLICATION;
		info.title = title;
		info.intent = new Intent(Intent.ACTION_MAIN).setComponent(component);
		return info;
	}

	@Test
	public void iconLabelsOnPagesAndInTheDockFollowLookAndFeel() {
		ComponentName mail = InstalledApps.install("com.example.mail", "Mail");
		// Both items point at the same component with different titles, so a shown label comes
		// from the saved title.
		save(app(mail, "Mail"), ItemInfo.CONTAINER_DESKTOP, 1, 0);
		save(app(mail, "Maps"), ItemInfo.CONTAINER_HOTSEAT, 0, 0);
		PreferenceFragment lookFeel = open("LookFeelPreferences");
		// Look and feel offers no default-icon row.
		assertNull(lookFeel.findPreference("key_default_icon"));

		click(lookFeel, "key_uiHideLabels");
		// The dock shows two icons, Apps and then Maps, after the page item. Hiding labels empties
		// all three.
		assertEquals(Arrays.asList("", "", ""), labels(start()));
		click(lookFeel, "key_uiHideLabels");
		assertEquals(Arrays.asList("Mail", "Apps", "Maps"), labels(start()));
	}

	/** The title of the item on a page, then those of the dock's icons. */
	private static List<String> labels(Launcher launcher) {
		List<String> labels = new ArrayList<String>();
		// Page 1 holds only the saved Mail item, so its first child is that icon.
		labels.add(((TextView) launcher.mWorkspace.getPage(1).getChildAt(0)).getText().toString());
		for (TextView icon : views(launcher.mHotseat.getCellLayout(), TextView.class)) {
			labels.add(icon.getText().toString());
		}
		return labels;
	}

	@Test
	public void folderIconsAndTheOpenFolderFollowTheFolderSettings() {
		FolderInfo folder = new FolderInfo();
		folder.title = "Work";
		save(folder, ItemInfo.CONTAINER_DESKTOP, 1, 0);
		save(app(InstalledApps.install("com.example.mail", "Mail"), "Mail"), folder.id, 0, 0);
		PreferenceFragment settings = open("FolderPreferences");
		// The folder title and the labels inside are hidden, and background type 1 is picked,
		// before the first Launcher starts.
		click(settings, "key_folder_title_hide");
		click(settings, "key_folder_uiHideLabels");
		choose(settings, "key_folder_bg_type", 1);

		AlertDialog open = openFolder(start(), folder, "");
		TextView row = (TextView) open.getListView().getAdapter().getView(0, null, open.getListView());
		assertEquals("", row.getText().toString());
		// Even with its label hidden, the row keeps its left compound drawable.
		assertNotNull(row.getCompoundDrawables()[0]);
		assertEquals(Color.argb(153, 0, 0, 0), ((ColorDrawable) background(open)).getColor());

		click(settings, "key_folder_title_hide");
		click(settings, "key_folder_uiHideLabels");
		// The second pass restores the title and labels, then sets colour bar 0 to 255 and alpha
		// bar 0 to 0.
		seek(settings, "key_folder_bg_color", 0, 255);
		seek(settings, "key_folder_bg_Alpha", 0, 0);
		open = openFolder(start(), folder, "Work");
		row = (TextView) open.getListView().getAdapter().getView(0, null, open.getListView());
		assertEquals("Mail", row.getText().toString());
		assertNotNull(row.getCompoundDrawables()[0]);
		assertEquals(0xFFFF0000, ((ColorDrawable) background(open)).getColor());

		choose(settings, "key_folder_bg_type", 2);
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) background(openFolder(start(), folder, "Work"))).getColor());
		choose(settings, "key_folder_bg_type", 0);
		// Type 2 gives a transparent ColorDrawable, while type 0 gives a background that is not a
		// ColorDrawable at all.
		assertTrue(!(background(openFolder(start(), folder, "Work")) instanceof ColorDrawable));
	}

	/** Taps the folder's icon, whose title must be title, and gives the folder it opens. */
	private static AlertDialog openFolder(Launcher launcher, FolderInfo folder, String title) {
		// mFolders is keyed by the folder's database id. getViewForTag finds the icon bound to
		// that entry, and its text is checked before the tap opens the dialog.
		TextView icon = (TextView) launcher.mWorkspace.getViewForTag(launcher.mFolders.get(folder.id));
		assertEquals(title, icon.getText().toString());
		icon.performClick();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static Drawable background(AlertDialog dialog) {
		return shadowOf(dialog.getWindow()).getBackgroundDrawable();
	}

	@Test
	public void theDockShowsThePageIndicatorAndTheDividerWhileTheirBoxesAreOn() {
		PreferenceFragment dock = open("DockPreferences");
		// The first click turns the indicator off while the divider keeps showing.
		click(dock, "key_dock_show_indicator");
		Launcher launcher = start();
		assertEquals(View.GONE, launcher.findViewById(R.id.page_indicator).getVisibility());
		assertEquals(View.VISIBLE, launcher.findViewById(R.id.dock_divider).getVisibility());

		click(dock, "key_dock_show_indicator");
		click(dock, "key_dock_show_divider");
		launcher = start();
		TextView indicator = (TextView) launcher.findViewById(R.id.page_indicator);
		assertEquals(View.VISIBLE, indicator.getVisibility());
		// The Launcher opens on page index 2 of 5, shown one-based as 3 / 5. One forward swipe
		// makes it 4 / 5.
		assertEquals("3 / 5", indicator.getText().toString());
		swipe(launcher.mWorkspace, true);
		assertEquals("4 / 5", indicator.getText().toString());
		assertEquals(View.GONE, launcher.findViewById(R.id.dock_divider).getVisibility());
	}

	@Test
	public void desktopSwipesLoopAndMoveTheWallpaperAsSet() {
		PreferenceFragment desktop = open("DesktopPreferences");
		// After these clicks, two swipes from page 2 reach page 4 with the wallpaper offset still
		// 0.5. A third swipe wraps to page 0, and a backward swipe wraps to page 4.
		click(desktop, "key_desktopLooping");
		click(desktop, "key_wallpaper_scrolling");
		Workspace pages = start().mWorkspace;
		swipe(pages, true);
		swipe(pages, true);
		assertEquals(0.5f, HostWallpaper.xOffset, 0.001f);
		swipe(pages, true);
		assertEquals(0, pages.getCurrentPage());
		swipe(pages, false);
		assertEquals(4, pages.getCurrentPage());

		click(desktop, "key_desktopLooping");
		click(desktop, "key_wallpaper_scrolling");
		pages = start().mWorkspace;
		// With both boxes toggled back, the third swipe stays on the last page. The offset follows
		// the page: 4 / 4 = 1.0, then 3 / 4 = 0.75 one page back.
		swipe(pages, true);
		swipe(pages, true);
		swipe(pages, true);
		assertEquals(4, pages.getCurrentPage());
		assertEquals(1.0f, HostWallpaper.xOffset, 0.001f);
		swipe(pages, false);
		assertEquals(0.75f, HostWallpaper.xOffset, 0.001f);
	}

	@Test
	public void drawerPagesSwipeThroughTheChosenTransitionAndLoopAsSet() {
		// The 21 installed apps fill the two drawer pages asserted below.
		for (int i = 0; i < 21; i++) {
			InstalledApps.install("com.example.app" + i, "App " + i);
		}
		PreferenceFragment drawer = open("DrawerPreferences");
		choose(drawer, "key_drawer_transition_style", 3);
		click(drawer, "key_drawerLooping");
		PagedView pages = openDrawer();
		assertEquals(2, pages.getChildCount());
		// The view is scrolled by half a page. With transition 3 the first page is drawn at half
		// scale; with transition 0 it stays at full scale.
		pages.scrollTo(pages.getWidth() / 2, 0);
		assertEquals(0.5f, pages.getChildAt(0).getScaleX(), 0.01f);
		// From page 0 a backward swipe wraps to the last page, 1, while looping is on. With
		// looping off it stays on page 0.
		swipe(pages, false);
		assertEquals(1, pages.getCurrentPage());

		choose(drawer, "key_drawer_transition_style", 0);
		click(drawer, "key_drawerLooping");
		pages = openDrawer();
		pages.scrollTo(pages.getWidth() / 2, 0);
		assertEquals(1.0f, pages.getChildAt(0).getScaleX(), 0.01f);
		swipe(pages, false);
		assertEquals(0, pages.getCurrentPage());
	}

	/** Starts the Launcher and opens its drawer with the all-apps button. */
	private PagedView openDrawer() {
		Launcher launcher = start();
		// The dock's first child opens the drawer. idle lets the drawer lay out, and the width
		// check confirms this before scrollTo uses the width.
		launcher.mHotseat.getCellLayout().getChildAt(0).performClick();
		idle();
		assertTrue(launcher.mAppsCustomizeContent.getWidth() > 0);
		return launcher.mAppsCustomizeContent;
	}
}
