/*
 * Exercises what the launcher does once the user picks something. That covers the add-item dialog
 * opened by long-pressing page 2, the results coming back from each picker, the app chooser on the
 * hotseat, the menu popup and the page editor. Each test builds a Launcher and idles the main
 * looper. It then drives views or feeds results in with receiveResult, and checks both the views
 * and the items read back through LauncherModel.loadWorkspaceItems. On a fresh database page 2 is
 * current and already holds two widgets, which is why counts there start at two.
 */
package com.welrovan.GTlauncher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import com.welrovan.GTlauncher2.activities.AddAppActivity;
import com.welrovan.GTlauncher2.activities.AddFolderActivity;
import com.welrovan.GTlauncher2.activities.GTBehaviorActivity;
import com.welrovan.GTlauncher2.data.LauncherPrefs;
import com.welrovan.GTlauncher2.preferences.SettingsActivity;
import com.welrovan.GTlauncher2.view.ScreenGridView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherActionsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private Launcher start() {
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		// Idling after setup runs the work posted while loading, so pages and dialogs are complete
		// before the test touches them.
		shadowOf(Looper.getMainLooper()).idle();
		return launcher;
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Items of the database on a page, apps of folders left out. */
	private ArrayList<ItemInfo> savedOn(int screen) {
		ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
		// Filters on container and screen, so items inside folders (whose container is the
		// folder's id) and anything else off the desktop are left out. The list keeps the order
		// loadWorkspaceItems gives, which the tests index into.
		for (ItemInfo item : LauncherModel.loadWorkspaceItems(context)) {
			if (item.container == ItemInfo.CONTAINER_DESKTOP && item.screen == screen) {
				items.add(item);
			}
		}
		return items;
	}

	/**
	 * Long-presses page 2 to open the add dialog, clicks the given row and returns the activity
	 * started for a result. Rows 0 to 5 are behaviours, apps, folder, shortcut, widget and share
	 * chooser, as eachAddItemRowStartsItsPicker asserts. Added items land on the current page, not
	 * on the pressed one, as the full-page and widget cases show.
	 */
	private IntentForResult clickAddRow(Launcher launcher, int row) {
		launcher.mWorkspace.getPage(2).performLongClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView rows = (ListView) dialog.findViewById(R.id.list);
		shadowOf(rows).performItemClick(row);
		return shadowOf(launcher).getNextStartedActivityForResult();
	}

	@Test
	public void eachAddItemRowStartsItsPicker() {
		Launcher launcher = start();
		assertEquals(GTBehaviorActivity.class.getName(), clickAddRow(launcher, 0).intent.getComponent().getClassName());
		IntentForResult apps = clickAddRow(launcher, 1);
		assertEquals(AddAppActivity.class.getName(), apps.intent.getComponent().getClassName());
		// The apps picker is told how many cells are free on the current screen, so it can limit
		// how many apps are picked.
		assertEquals(launcher.getCurScreenVacantCells(), apps.intent.getIntExtra("vacantCount", -1));
		assertEquals(AddFolderActivity.class.getName(), clickAddRow(launcher, 2).intent.getComponent().getClassName());
		assertEquals(Intent.ACTION_PICK_ACTIVITY, clickAddRow(launcher, 3).intent.getAction());
		IntentForResult widget = clickAddRow(launcher, 4);
		assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, widget.intent.getAction());
		assertEquals(Launcher.REQUEST_PICK_APPWIDGET, widget.requestCode);
		assertEquals(Intent.ACTION_CHOOSER, clickAddRow(launcher, 5).intent.getAction());

		// The close button in the dialog's header opens the settings activity rather than just
		// closing.
		launcher.mWorkspace.getPage(2).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.header_view_close_btn).performClick();
		assertEquals(SettingsActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pickedAppsBecomeShortcutsOrOneFolder() {
		ComponentName mail = InstalledApps.install("com.example.mail", "Mail");
		InstalledApps.install("com.example.maps", "Maps");
		Launcher launcher = start();
		// The extra carries package names. The same result goes first to the apps row and then to
		// the folder row.
		Intent picked = new Intent().putExtra("addedapps", new String[] { "com.example.mail", "com.example.maps" });

		shadowOf(launcher).receiveResult(clickAddRow(launcher, 1).intent, Launcher.RESULT_APPS_ADDED, picked);
		shadowOf(launcher).receiveResult(clickAddRow(launcher, 2).intent, Launcher.RESULT_APPS_ADDED, picked);

		// The two first-start widgets, Mail and Maps as shortcuts, and one folder holding both
		// apps: 2 + 2 + 1 = 5 items in the database and five views on the page.
		ArrayList<ItemInfo> page = savedOn(2);
		assertEquals(5, page.size());
		assertEquals("Mail", ((ShortcutInfo) page.get(2)).title);
		assertEquals(mail, ((ShortcutInfo) page.get(2)).intent.getComponent());
		assertEquals("Maps", ((ShortcutInfo) page.get(3)).title);
		FolderInfo folder = (FolderInfo) page.get(4);
		assertEquals(2, folder.contents.size());
		assertEquals(5, launcher.mWorkspace.getPage(2).getChildCount());
	}

	@Test
	public void aFullPageTakesNothingMore() {
		InstalledApps.install("com.example.mail", "Mail");
		// One memory widget spanning 4 x 4 leaves no free cell on page 1.
		ItemInfo big = new ItemInfo();
		big.itemType = ItemInfo.ITEM_TYPE_MEMORY_WIDGET;
		big.container = ItemInfo.CONTAINER_DESKTOP;
		big.screen = 1;
		big.cellX = 0;
		big.cellY = 0;
		big.spanX = 4;
		big.spanY = 4;
		LauncherModel.addItemToDatabase(context, big);
		Launcher launcher = start();
		// Page 1 is made current because results are placed on the current page, even though
		// clickAddRow presses page 2.
		launcher.mWorkspace.setCurrentPage(1);

		shadowOf(launcher).receiveResult(clickAddRow(launcher, 1).intent, Launcher.RESULT_APPS_ADDED,
				new Intent().putExtra("addedapps", new String[] { "com.example.mail" }));

		// Only the big widget is saved, and the out-of-space toast shows instead of a partial add.
		assertEquals(1, savedOn(1).size());
		assertEquals(launcher.getString(R.string.out_of_space), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pickedShortcutsBehavioursAndWidgetsLandOnThePage() {
		Launcher launcher = start();
		Intent shortcutMaker = new Intent(Intent.ACTION_CREATE_SHORTCUT)
				.setComponent(new ComponentName("com.example.notes", "com.example.notes.NewNote"));
		// The shortcut row returns the activity that makes shortcuts. The launcher then starts it
		// with REQUEST_CREATE_SHORTCUT, and that result's name and intent become the saved
		// shortcut.
		shadowOf(launcher).receiveResult(clickAddRow(launcher, 3).intent, Activity.RESULT_OK, shortcutMaker);
		IntentForResult create = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(Launcher.REQUEST_CREATE_SHORTCUT, create.requestCode);
		shadowOf(launcher).receiveResult(create.intent, Activity.RESULT_OK, new Intent()
				.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Note")
				.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent("com.example.notes.OPEN")));

		// The behaviours Search and Show preview, each a shortcut titled as its row.
		for (int row : new int[] { 7, 1 }) {
			// Each pass runs the behaviour picker with the launcher's own intent, clicks a row and
			// hands the picker's result code and intent back to the launcher, as if the picker had
			// finished.
			Intent picker = clickAddRow(launcher, 0).intent;
			GTBehaviorActivity behaviours = Robolectric.buildActivity(GTBehaviorActivity.class, picker).setup().get();
			shadowOf(behaviours.getListView()).performItemClick(row);
			shadowOf(launcher).receiveResult(picker, shadowOf(behaviours).getResultCode(), shadowOf(behaviours).getResultIntent());
		}

		AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
		provider.provider = new ComponentName("com.example.clock", "com.example.clock.Clock");
		provider.configure = new ComponentName("com.example.clock", "com.example.clock.Setup");
		// Just under two cells high, which would be three cell widths; on a page of its own.
		provider.minWidth = 76;
		// A cell is taken as the workspace height over four rows. With a height of 800, a cell is
		// 200 and minHeight is 396, just under the 400 of two cells.
		provider.minHeight = 2 * (launcher.mWorkspace.getHeight() / 4) - 4;
		launcher.mWorkspace.setCurrentPage(1);
		// Widget id 11 is bound to the provider before the pick result names it, so the launcher
		// can look up its size and configure activity.
		shadowOf(AppWidgetManager.getInstance(context)).addBoundWidget(11, provider);
		Intent widgetId = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 11);
		shadowOf(launcher).receiveResult(clickAddRow(launcher, 4).intent, Activity.RESULT_OK, widgetId);
		// Because the provider names a configure activity, the launcher starts that activity and
		// places the widget only when its result comes back.
		IntentForResult configure = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(provider.configure, configure.intent.getComponent());
		shadowOf(launcher).receiveResult(configure.intent, Activity.RESULT_OK, widgetId);

		ArrayList<ItemInfo> page = savedOn(2);
		assertEquals(5, page.size());
		assertEquals("Note", ((ShortcutInfo) page.get(2)).title);
		assertEquals("com.welrovan.GTlauncher2.activities.SearchActivity", ((ShortcutInfo) page.get(3)).intent.getComponent().getClassName());
		assertEquals("Search", ((ShortcutInfo) page.get(3)).title);
		assertEquals("Show preview", ((ShortcutInfo) page.get(4)).title);
		// The widget is alone on page 1 with spans 1 x 2: one column from minWidth 76 and two rows
		// from the height worked out above.
		ItemInfo widget = savedOn(1).get(0);
		assertEquals(11, widget.appWidgetId);
		assertEquals(1, widget.spanX);
		assertEquals(2, widget.spanY);
		// After placing the widget, the pending add info no longer holds a desktop container.
		assertEquals(-1L, launcher.mPendingAddInfo.container);
	}

	@Test
	public void theAppChooserOpensTheDrawerOrTheWallpapers() {
		Launcher launcher = start();
		// Long-pressing the hotseat's empty layout opens the chooser, which has three entries.
		launcher.mHotseat.getCellLayout().performLongClick();
		AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(3, chooser.getListView().getAdapter().getCount());

		// Entry 1 opens the drawer on its widgets tab. The first tab's view switches it back to
		// apps.
		shadowOf(chooser).clickOnItem(1);
		assertTrue(launcher.mAppsCustomizeContent.isShowingWidgets());
		launcher.mAppsCustomizeTabHost.getTabWidget().getChildTabViewAt(0).performClick();
		assertTrue(!launcher.mAppsCustomizeContent.isShowingWidgets());
		launcher.showDialog(Launcher.DIALOG_APP_CHOOSER);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		// Back leaves the drawer, which the chooser had opened on widgets. Tapping the hotseat's
		// first child then opens the drawer on apps, so the widgets tab does not carry over.
		launcher.onBackPressed();
		launcher.mHotseat.getCellLayout().getChildAt(0).performClick();
		assertEquals(android.view.View.VISIBLE, launcher.mAppsCustomizeTabHost.getVisibility());
		assertTrue(!launcher.mAppsCustomizeContent.isShowingWidgets());
		launcher.onBackPressed();
		launcher.showDialog(Launcher.DIALOG_APP_CHOOSER);
		// Entry 0 opens the drawer on its apps tab.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		assertEquals(android.view.View.VISIBLE, launcher.mAppsCustomizeTabHost.getVisibility());
		assertTrue(!launcher.mAppsCustomizeContent.isShowingWidgets());
		launcher.showDialog(Launcher.DIALOG_APP_CHOOSER);
		// Entry 2 asks for a wallpaper under REQUEST_PICK_WALLPAPER.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
		assertEquals(Launcher.REQUEST_PICK_WALLPAPER, shadowOf(launcher).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void theSettingsPopupOpensSettingsAndTheMarket() {
		Launcher launcher = start();
		// Releasing the menu key shows the popup, whose list is reused for both clicks below
		// because it is the same content view.
		launcher.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		ListView menu = (ListView) launcher.popupWindow.getContentView();
		shadowOf(menu).performItemClick(1);
		assertEquals(SettingsActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
		launcher.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		// Item 3 has nothing to resolve its market intent here, so the launcher shows the
		// no-market toast and closes the popup.
		shadowOf(menu).performItemClick(3);
		assertEquals(launcher.getString(R.string.no_market), ShadowToast.getTextOfLatestToast());
		assertTrue(!launcher.popupWindow.isShowing());
	}

	@Test
	public void theScreenEditorChangesAndKeepsThePages() {
		ItemInfo widget = new ItemInfo();
		widget.itemType = ItemInfo.ITEM_TYPE_MEMORY_WIDGET;
		widget.container = ItemInfo.CONTAINER_DESKTOP;
		// A full-width widget on screen 4 makes that page non-empty, so deleting it later needs
		// confirmation.
		widget.screen = 4;
		widget.cellX = 0;
		widget.cellY = 0;
		widget.spanX = 4;
		LauncherModel.addItemToDatabase(context, widget);
		// With the screen-edit flag set, the launcher starts with a ScreenGridView in its drag
		// layer, which the loop finds.
		LauncherPrefs.setDesktopScreenEdit(context, true);
		Launcher launcher = start();
		ScreenGridView grid = null;
		for (int i = 0; i < launcher.mDragLayer.getChildCount(); i++) {
			if (launcher.mDragLayer.getChildAt(i) instanceof ScreenGridView) {
				grid = (ScreenGridView) launcher.mDragLayer.getChildAt(i);
			}
		}
		assertNotNull(grid);
		com.welrovan.GTlauncher2.adapter.PageEditAdapter pages = (com.welrovan.GTlauncher2.adapter.PageEditAdapter) grid.getAdapter();

		// The adapter's last view carries the add button, which raises the page count from five to
		// six.
		pages.getView(pages.getCount() - 1, null, grid).findViewById(R.id.addview).performClick();
		assertEquals(6, LauncherPrefs.getScreenCount(context));
		// Page 0 is empty, so deleting it removes it at once, leaving five pages. The widget's
		// page moves from 4 to 3.
		pages.getView(0, null, grid).findViewById(R.id.deleteview).performClick();
		assertEquals(5, launcher.mWorkspace.getChildCount());
		// Page 3 now holds the widget, so the delete asks for confirmation. The negative button
		// keeps all five pages.
		pages.getView(3, null, grid).findViewById(R.id.deleteview).performClick();
		assertEquals(5, launcher.mWorkspace.getChildCount());
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// Moving page 3 to the front rewrites the widget's saved screen to 0.
		pages.movePage(3, 0);
		assertEquals(0, LauncherModel.loadWorkspaceItems(context).get(0).screen);
		pages.getView(2, null, grid).findViewById(R.id.defaultview).performClick();
		assertEquals(2, LauncherPrefs.getDefaultScreen(context));

		// Clicking a page shows it, removes the editor grid from its parent and clears the
		// screen-edit flag.
		shadowOf(grid).performItemClick(4);
		assertEquals(4, launcher.mWorkspace.getCurrentPage());
		assertTrue(grid.getParent() == null);
		assertTrue(!LauncherPrefs.isDesktopScreenEdit(context));
	}
}
