package com.welrovan.GTlauncher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welrovan.GTlauncher2.view.BubbleTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	private final Context context = RuntimeEnvironment.getApplication();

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
		context.getSharedPreferences("com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE).edit()
				.putString("key_desktop_transition_style", "3").commit();
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		Workspace workspace = launcher.mWorkspace;
		int width = workspace.getWidth();
		assertTrue(width > 0);

		workspace.scrollTo(2 * width + width / 2, 0);

		assertEquals(0.5f, workspace.getPage(2).getScaleX(), 0.01f);
		assertEquals(0.5f, workspace.getPage(3).getScaleX(), 0.01f);
	}

	@Test
	public void aRenamedFolderKeepsAndShowsItsTitle() {
		ComponentName mail = InstalledApps.install("com.example.mail", "Mail");
		FolderInfo folder = new FolderInfo();
		folder.title = "Work";
		folder.container = ItemInfo.CONTAINER_DESKTOP;
		folder.screen = 0;
		folder.cellX = 1;
		folder.cellY = 1;
		LauncherModel.addItemToDatabase(context, folder);
		ShortcutInfo inFolder = saveApp(mail, "Mail", 0, 0, 0);
		inFolder.container = folder.id;
		LauncherModel.updateItemInDatabase(context, inFolder);
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		FolderIcon icon = (FolderIcon) launcher.mWorkspace.getViewForTag(launcher.sFolders.get(folder.id));

		icon.performClick();
		android.app.AlertDialog contents = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertEquals("Mail", contents.getListView().getAdapter().getItem(0));
		contents.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertEquals("Work", ((TextView) dialog.findViewById(R.id.folder_name)).getText().toString());
		((TextView) dialog.findViewById(R.id.folder_name)).setText("Games");
		dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		FolderInfo saved = null;
		for (ItemInfo item : LauncherModel.loadWorkspaceItems(context)) {
			if (item.id == folder.id) {
				saved = (FolderInfo) item;
			}
		}
		assertEquals("Games", saved.title);
		assertEquals("Games", icon.getText().toString());
	}

	@Test
	public void anInstalledShortcutTakesTheFirstVacantCellAndStays() {
		ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
		Intent shortcut = new Intent("com.welrovan.GTlauncher2.action.INSTALL_SHORTCUT");
		shortcut.setData(android.net.Uri.parse("package:com.example.web"));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, "News");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://news.example")));

		new InstallShortcutReceiver().onReceive(context, shortcut);
		shadowOf(Looper.getMainLooper()).idle();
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
		assertEquals(0, lp.cellX);
		assertEquals(3, lp.cellY);
	}

	@Test
	public void aShortcutThatMayNotRepeatIsRefusedTheSecondTime() {
		Intent shortcut = new Intent("com.welrovan.GTlauncher2.action.INSTALL_SHORTCUT");
		shortcut.setData(android.net.Uri.parse("package:com.example.web"));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, "News");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://news.example")));
		shortcut.putExtra("duplicate", false);

		new InstallShortcutReceiver().onReceive(context, shortcut);
		new InstallShortcutReceiver().onReceive(context, shortcut);

		assertEquals(1, LauncherModel.loadWorkspaceItems(context).size());
		assertEquals(context.getString(R.string.shortcut_duplicate, "News"),
				org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void vacantCellsAreFoundRowByRowForTheWholeSpan() {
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
