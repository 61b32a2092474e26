/*
 * Tests the workspace as loaded from the database: icons on their saved cells, page transitions,
 * folder renames, shortcuts installed by broadcast and the vacant-cell search. Items are written
 * with LauncherModel.addItemToDatabase before the activity is built, since the launcher reads them
 * as it starts. Broadcasts go through send, so the manifest receivers match intents that carry
 * data.
 */
package com.welrovan.GTlauncher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welrovan.GTlauncher2.data.LauncherPrefs;
import com.welrovan.GTlauncher2.view.BubbleTextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Saves an application shortcut on the desktop and returns it with the id addItemToDatabase
	 * gave it, which callers use to move the shortcut into a folder.
	 */
	private ShortcutInfo saveApp(ComponentName app, String title, int screen, int cellX, int cellY) {
		ShortcutInfo info = new ShortcutInfo();
		info.itemType = ItemInfo.ITEM_TYPE_APPLICATION;
		info.title = title;
		info.intent = new Intent(Intent.ACTION_MAIN).setComponent(app);
		info.container = ItemInfo.CONTAINER_DESKTOP;
		info.screen = screen;
		info.cellX = cellX;
		info.cellY = cellY;
		LauncherModel.addItemToDatabase(context, info);
		return info;
	}

	@Test
	public void showsSavedItemsOnTheirPagesAndLaunchesThemOnTap() {
		ComponentName mail = InstalledApps.install("com.example.mail", "Mail");
		saveApp(mail, "Mail", 1, 2, 3);

		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();

		// A fresh launcher has five pages, starts on page 2 and has one hotseat child.
		assertEquals(5, launcher.mWorkspace.getChildCount());
		assertEquals(2, launcher.mWorkspace.getCurrentPage());
		assertEquals(1, launcher.mHotseat.getCellLayout().getChildCount());
		View icon = launcher.mWorkspace.getPage(1).getChildAt(0);
		assertEquals("Mail", ((TextView) icon).getText().toString());
		CellLayout.LayoutParams lp = (CellLayout.LayoutParams) icon.getLayoutParams();
		assertEquals(2, lp.cellX);
		assertEquals(3, lp.cellY);

		icon.performClick();
		assertEquals(mail, shadowOf(launcher).getNextStartedActivity().getComponent());
	}

	@Test
	public void pagesMoveThroughTheChosenTransition() {
		// This is the default shared preferences file for the package. Style "3" is the transition
		// this test checks.
		context.getSharedPreferences("com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE).edit()
				.putString("key_desktop_transition_style", "3").commit();
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		Workspace workspace = launcher.mWorkspace;
		int width = workspace.getWidth();
		assertTrue(width > 0);

		// Scrolling to 2.5 page widths puts pages 2 and 3 half in view each. Style 3 then scales
		// both to 0.5.
		workspace.scrollTo(2 * width + width / 2, 0);

		assertEquals(0.5f, workspace.getPage(2).getScaleX(), 0.01f);
		assertEquals(0.5f, workspace.getPage(3).getScaleX(), 0.01f);

		// A card of the stack shrinks about its own centre.
		context.getSharedPreferences("com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE).edit()
				.putString("key_desktop_transition_style", "1").commit();
		// The width measured on the first launcher is reused, since both launchers lay out the
		// same workspace.
		workspace = Robolectric.buildActivity(Launcher.class).setup().get().mWorkspace;
		workspace.scrollTo(2 * width + width / 2, 0);
		CellLayout card = workspace.getPage(3);
		// A page that is not square lets the pivot check tell the page's own centre apart from any
		// square-based point.
		assertTrue(card.getScaleX() < 1f && card.getMeasuredWidth() != card.getMeasuredHeight());
		assertEquals(card.getMeasuredWidth() / 2f, card.getPivotX(), 0.01f);
		assertEquals(card.getMeasuredHeight() / 2f, card.getPivotY(), 0.01f);
	}

	/**
	 * Saves a folder on screen 0, row 1, at the given column, and returns it with the id its items
	 * and lookups use.
	 */
	private FolderInfo saveFolder(String title, int cellX) {
		FolderInfo folder = new FolderInfo();
		folder.title = title;
		folder.container = ItemInfo.CONTAINER_DESKTOP;
		folder.screen = 0;
		folder.cellX = cellX;
		folder.cellY = 1;
		LauncherModel.addItemToDatabase(context, folder);
		return folder;
	}

	/** Opens the folder of icon and taps its rename button: the rename dialog. */
	private android.app.AlertDialog rename(View icon) {
		icon.performClick();
		android.app.AlertDialog contents = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// In the folder's contents dialog, the positive button is the rename action. The idle lets
		// the rename dialog appear before it is fetched.
		contents.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
	}

	@Test
	public void aRenamedFolderKeepsAndShowsItsTitle() {
		ComponentName mail = InstalledApps.install("com.example.mail", "Mail");
		FolderInfo folder = saveFolder("Work", 1);
		FolderInfo other = saveFolder("Play", 2);
		ShortcutInfo inFolder = saveApp(mail, "Mail", 0, 0, 0);
		// The app is saved on the desktop first to get an id, then moved into the folder by
		// setting its container to the folder's id.
		inFolder.container = folder.id;
		LauncherModel.updateItemInDatabase(context, inFolder);
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		FolderIcon icon = (FolderIcon) launcher.mWorkspace.getViewForTag(launcher.mFolders.get(folder.id));

		icon.performClick();
		android.app.AlertDialog contents = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// The contents dialog lists the titles of the folder's items.
		assertEquals("Mail", contents.getListView().getAdapter().getItem(0));
		android.app.AlertDialog dialog = rename(icon);
		assertEquals("Work", ((TextView) dialog.findViewById(R.id.folder_name)).getText().toString());
		((TextView) dialog.findViewById(R.id.folder_name)).setText("Games");
		dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		FolderInfo saved = null;
		// Reads the folder back by id, to prove the new title was saved and not only shown.
		for (ItemInfo item : LauncherModel.loadWorkspaceItems(context)) {
			if (item.id == folder.id) {
				saved = (FolderInfo) item;
			}
		}
		assertEquals("Games", saved.title);
		assertEquals("Games", icon.getText().toString());

		// Each time the dialog opens it shows the title of the folder it renames.
		dialog = rename(launcher.mWorkspace.getViewForTag(launcher.mFolders.get(other.id)));
		assertEquals("Play", ((TextView) dialog.findViewById(R.id.folder_name)).getText().toString());
		// The other folder's dialog is cancelled, and the next dialog for the first folder must
		// show its own title, not "Play".
		dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
		dialog = rename(icon);
		assertEquals("Games", ((TextView) dialog.findViewById(R.id.folder_name)).getText().toString());
	}

	/**
	 * Sends a broadcast to the receivers the manifest declares for it. Robolectric registers them
	 * with their actions only, so an intent with data would reach none; as on a device, they are
	 * given the manifest's whole filter first.
	 */
	private void send(Intent intent) {
		// For each manifest receiver matching the intent, the instance registered at runtime under
		// the same class is registered again with the manifest's resolved filter. The identity
		// check skips receivers that already hold that filter, and the registration list is copied
		// because unregistering changes it.
		for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(intent, PackageManager.GET_RESOLVED_FILTER)) {
			for (ShadowApplication.Wrapper registered : new ArrayList<ShadowApplication.Wrapper>(
					shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())) {
				if (registered.broadcastReceiver.getClass().getName().equals(info.activityInfo.name)
						&& registered.intentFilter != info.filter) {
					context.unregisterReceiver(registered.broadcastReceiver);
					context.registerReceiver(registered.broadcastReceiver, info.filter, Context.RECEIVER_EXPORTED);
				}
			}
		}
		context.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The broadcast another app sends to install a shortcut. */
	private Intent installShortcut(String name) {
		Intent shortcut = new Intent("com.welrovan.GTlauncher2.action.INSTALL_SHORTCUT");
		// The "package:" data is what an action-only filter would fail to match, which is why send
		// widens the filters.
		shortcut.setData(android.net.Uri.parse("package:com.example.web"));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://news.example")));
		return shortcut;
	}

	/** A desktop item covering a whole 4 x 4 page, or its first rows. */
	private void fillPage(int screen, int rows) {
		// Covers the given number of top rows across all four columns. With four rows the page has
		// no free cell, and with three only its last row is free.
		ItemInfo big = new ItemInfo();
		big.itemType = ItemInfo.ITEM_TYPE_MEMORY_WIDGET;
		big.container = ItemInfo.CONTAINER_DESKTOP;
		big.screen = screen;
		big.cellX = 0;
		big.cellY = 0;
		big.spanX = 4;
		big.spanY = rows;
		LauncherModel.addItemToDatabase(context, big);
	}

	@Test
	public void anInstalledShortcutTakesTheFirstVacantCellAndKeepsItsIcon() {
		ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
		// The icon is given as a resource, so the restarted launcher's icon can be compared pixel
		// for pixel.
		Intent shortcut = installShortcut("News").putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(context, R.drawable.shortcut));

		send(shortcut);
		// Destroying and rebuilding proves the shortcut was saved, not only added to the views.
		controller.pause().stop().destroy();
		Launcher restarted = Robolectric.buildActivity(Launcher.class).setup().get();

		View news = null;
		CellLayout page = restarted.mWorkspace.getPage(2);
		for (int i = 0; i < page.getChildCount(); i++) {
			if (page.getChildAt(i) instanceof BubbleTextView) {
				news = page.getChildAt(i);
			}
		}
		assertNotNull(news);
		assertEquals("News", ((TextView) news).getText().toString());
		CellLayout.LayoutParams lp = (CellLayout.LayoutParams) news.getLayoutParams();
		// The first-start widgets on page 2 leave cell 0,3 as the first vacant one in row-by-row
		// order.
		assertEquals(0, lp.cellX);
		assertEquals(3, lp.cellY);
		android.graphics.Bitmap icon = ((android.graphics.drawable.BitmapDrawable) ((TextView) news).getCompoundDrawables()[1]).getBitmap();
		android.graphics.Bitmap resource = android.graphics.BitmapFactory.decodeResource(context.getResources(), R.drawable.shortcut);
		assertTrue(resource.sameAs(icon));
	}

	@Test
	public void aShortcutGoesToAnotherPageWithRoomOrIsRefusedOnce() {
		// Three pages: pages 0 and 2 are full, and page 1 has four free cells in its last row.
		LauncherPrefs.setScreenCount(context, 3);
		fillPage(0, 4);
		fillPage(1, 3);
		fillPage(2, 4);
		Robolectric.buildActivity(Launcher.class).setup();

		// Five install broadcasts. Four fill page 1's last row and the fifth finds no room on any
		// page.
		for (int i = 0; i < 5; i++) {
			send(installShortcut("News " + i));
		}

		ArrayList<ItemInfo> items = LauncherModel.loadWorkspaceItems(context);
		// The three fillers plus four shortcuts make seven items, and every shortcut after the
		// fillers is on screen 1.
		assertEquals(3 + 4, items.size());
		for (int i = 3; i < items.size(); i++) {
			assertEquals(1, items.get(i).screen);
		}
		// Five toasts in all, the last of them the out-of-space one.
		assertEquals(5, ShadowToast.shownToastCount());
		assertEquals(context.getString(R.string.out_of_space), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aShortcutThatMayNotRepeatIsRefusedTheSecondTime() {
		// The "duplicate" extra set to false forbids a second shortcut with this name and intent.
		Intent shortcut = installShortcut("News").putExtra("duplicate", false);

		send(shortcut);
		// The usual broadcast names no package.
		send(new Intent(shortcut).setData(null));

		// Only the first shortcut is saved, and the refusal toast names it.
		assertEquals(1, LauncherModel.loadWorkspaceItems(context).size());
		assertEquals(context.getString(R.string.shortcut_duplicate, "News"), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void vacantCellsAreFoundRowByRowForTheWholeSpan() {
		// occupied is indexed as [x][y], so cells 0,0 and 3,0 are taken. A 2 x 1 span fits at 1,0
		// between them. A 4 x 1 span cannot use row 0, so the row-by-row search gives 0,1. A full
		// grid returns false.
		boolean[][] occupied = new boolean[4][4];
		occupied[0][0] = true;
		occupied[3][0] = true;
		int[] cell = new int[2];

		assertTrue(CellLayout.findVacantCell(cell, 2, 1, 4, 4, occupied));
		assertEquals(1, cell[0]);
		assertEquals(0, cell[1]);
		assertTrue(CellLayout.findVacantCell(cell, 4, 1, 4, 4, occupied));
		assertEquals(0, cell[0]);
		assertEquals(1, cell[1]);
		for (boolean[] column : occupied) {
			java.util.Arrays.fill(column, true);
		}
		assertTrue(!CellLayout.findVacantCell(cell, 1, 1, 4, 4, occupied));
	}
}
