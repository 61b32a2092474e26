/*
 * Drives the launcher's app drawer end to end under Robolectric. Each test installs fake apps or
 * widget providers, then starts a launcher through start(), which opens the drawer. The tests
 * check what the drawer pages show through shown(). Main-thread work runs through idle(), and
 * idleUntil waits for work posted from worker threads. The tab tests also run the tab-editing
 * activities against the same stored data and restart the launcher to check that the edits
 * persist.
 */
package com.welrovan.GTlauncher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welrovan.GTlauncher2.activities.GTDrawerSettingActivity;
import com.welrovan.GTlauncher2.activities.SelectAppsForTab;
import com.welrovan.GTlauncher2.activities.TabSettingMain;
import com.welrovan.GTlauncher2.activities.UpdateAppsForTab;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * The launcher started last, kept so that the next start() can tear it down first.
	 */
	private org.robolectric.android.controller.ActivityController<Launcher> running;

	/** Starts the launcher, the one before it gone as on a device, and opens the drawer. */
	private Launcher start() {
		if (running != null) {
			running.pause().stop().destroy();
		}
		running = Robolectric.buildActivity(Launcher.class).setup();
		Launcher launcher = running.get();
		// Clicking the first hotseat cell opens the drawer, and idle() lets that finish before
		// returning.
		launcher.mHotseat.getCellLayout().getChildAt(0).performClick();
		idle();
		return launcher;
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for what a worker thread posts to the main looper. */
	private void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
		// Up to 400 rounds of 5 ms, about 2 seconds; it gives up silently, so the assertions that
		// follow must still check the condition.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(5);
			idle();
		}
	}

	/** The titles the drawer's pages show. */
	private ArrayList<String> shown(Launcher launcher) {
		ArrayList<String> titles = new ArrayList<String>();
		for (int p = 0; p < launcher.mAppsCustomizeContent.getChildCount(); p++) {
			CellLayout page = (CellLayout) launcher.mAppsCustomizeContent.getChildAt(p);
			for (int i = 0; i < page.getChildCount(); i++) {
				// Every cell child must be a TextView, or the cast fails.
				titles.add(((TextView) page.getChildAt(i)).getText().toString());
			}
		}
		return titles;
	}

	@Test
	public void theDrawerPagesAllAppsAndLaunchesThem() {
		// Stores 0 for both drawer grid sizes before start. The test then expects pages 3 cells
		// wide, which matches the offset of 3 that DialogSeekBarPreference.setup shows.
		context.getSharedPreferences("com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE).edit()
				.putInt("key_drawerColumns", 0).putInt("key_drawerRows", 0).commit();
		ComponentName mail = InstalledApps.install("com.example.mail", "Mail");
		for (int i = 0; i < 9; i++) {
			InstalledApps.install("com.example.app" + i, "App " + i);
		}
		Launcher launcher = start();

		assertEquals(View.VISIBLE, launcher.mAppsCustomizeTabHost.getVisibility());
		assertEquals(2, launcher.mAppsCustomizeContent.getChildCount());
		// Eleven titles, one more than the ten apps installed above, spread over two pages.
		assertEquals(11, shown(launcher).size());
		CellLayout first = (CellLayout) launcher.mAppsCustomizeContent.getChildAt(0);
		assertEquals(3, first.getCountX());
		View mailIcon = null;
		// Both pages are searched because the test does not fix which page Mail lands on; if Mail
		// is missing, mailIcon stays null and performClick throws.
		for (int p = 0; p < 2; p++) {
			CellLayout page = (CellLayout) launcher.mAppsCustomizeContent.getChildAt(p);
			for (int i = 0; i < page.getChildCount(); i++) {
				if ("Mail".equals(((TextView) page.getChildAt(i)).getText().toString())) {
					mailIcon = page.getChildAt(i);
				}
			}
		}
		mailIcon.performClick();
		// The click must start an activity with exactly the component that install returned for
		// Mail.
		assertEquals(mail, shadowOf(launcher).getNextStartedActivity().getComponent());
		launcher.onBackPressed();
		assertEquals(View.GONE, launcher.mAppsCustomizeTabHost.getVisibility());
	}

	@Test
	public void recentShowsJustInstalledAppsOnly() throws Exception {
		InstalledApps.install("com.example.fresh", "Fresh");
		InstalledApps.install("com.example.old", "Old");
		File old = new File(context.getPackageManager().getApplicationInfo("com.example.old", 0).sourceDir);
		// Backdates the old app's file by 2 × 86,400,000 ms, two days, so only Fresh counts as
		// just installed.
		old.setLastModified(System.currentTimeMillis() - 2 * 86400000L);
		final Launcher launcher = start();

		launcher.mAppsCustomizeTabHost.setCurrentTab(1);
		// Tab 1 is filled from a worker thread, so the test waits for the right titles before
		// asserting.
		idleUntil(() -> shown(launcher).contains("Fresh") && !shown(launcher).contains("Old"));

		assertTrue(shown(launcher).contains("Fresh"));
		assertTrue(!shown(launcher).contains("Old"));
	}

	@Test
	public void aTabIsMadeChangedAndDeletedAndTheDrawerFollows() throws Exception {
		InstalledApps.install("com.example.mail", "Mail");
		InstalledApps.install("com.example.maps", "Maps");
		InstalledApps.install("com.example.news", "News");
		final Launcher launcher = start();

		SelectAppsForTab select = Robolectric.buildActivity(SelectAppsForTab.class).setup().get();
		((EditText) select.findViewById(R.id.search_box)).setText("Travel");
		ListView apps = (ListView) select.findViewById(R.id.select_apps_list);
		shadowOf(apps).performItemClick(2);
		shadowOf(apps).performItemClick(3);
		select.findViewById(R.id.select_ok).performClick();
		// Waits until the launcher has three tabs and the selector has finished, because the save
		// reaches the launcher through posted work.
		idleUntil(() -> launcher.mAppsCustomizeTabHost.tabSpecs.size() == 3 && select.isFinishing());
		launcher.mAppsCustomizeTabHost.setCurrentTab(2);
		idle();
		assertEquals(java.util.Arrays.asList("Maps", "News"), shown(launcher));

		// select_id 1 names the tab just made, which the drawer shows at index 2, as the renamed
		// title there confirms.
		UpdateAppsForTab update = Robolectric.buildActivity(UpdateAppsForTab.class,
				new Intent().putExtra("select_id", 1)).setup().get();
		((EditText) update.findViewById(R.id.tabNameEdit)).setText("Trips");
		// After this click, only Maps remains in the tab.
		shadowOf((ListView) update.findViewById(R.id.appSelectListView)).performItemClick(3);
		update.findViewById(R.id.saveTabEdit).performClick();
		idle();
		assertEquals("Trips", ((TextView) launcher.mAppsCustomizeTabHost.getTabWidget().getChildTabViewAt(2)).getText().toString());
		assertEquals(java.util.Arrays.asList("Maps"), shown(launcher));

		Thread.sleep(200);
		// A fresh launcher must show the same name and apps, which shows the edits were stored and
		// not just applied in memory.
		final Launcher restarted = start();
		restarted.mAppsCustomizeTabHost.setCurrentTab(2);
		idle();
		assertEquals("Trips", ((TextView) restarted.mAppsCustomizeTabHost.getTabWidget().getChildTabViewAt(2)).getText().toString());
		assertEquals(java.util.Arrays.asList("Maps"), shown(restarted));

		TabSettingMain settings = Robolectric.buildActivity(TabSettingMain.class).setup().get();
		ListView tabs = (ListView) settings.findViewById(R.id.tab_list);
		// Clicks the delete icon of tab row 1 in a view built straight from the adapter, then
		// confirms the dialog it opens.
		tabs.getAdapter().getView(1, null, tabs).findViewById(R.id.idelete).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(2, restarted.mAppsCustomizeTabHost.getTabWidget().getTabCount());
		// start() tears down restarted, so this checks the count that a new launcher loads.
		assertEquals(2, start().mAppsCustomizeTabHost.getTabWidget().getTabCount());
	}

	@Test
	public void theWidgetsTabListsProvidersAndAddsThemToThePage() {
		AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
		provider.provider = new ComponentName("com.example.clock", "com.example.clock.Clock");
		provider.providerInfo = new android.content.pm.ActivityInfo();
		provider.providerInfo.packageName = "com.example.clock";
		provider.providerInfo.name = "com.example.clock.Clock";
		provider.providerInfo.nonLocalizedLabel = "Clock";
		provider.providerInfo.applicationInfo = new android.content.pm.ApplicationInfo();
		provider.providerInfo.applicationInfo.packageName = "com.example.clock";
		AppWidgetManager widgets = AppWidgetManager.getInstance(context);
		// The fake Clock provider is what the widgets tab lists. Binding is allowed first, so the
		// click adds the widget straight away and closes the drawer.
		shadowOf(widgets).addInstalledProvider(provider);
		shadowOf(widgets).setAllowedToBindAppWidgets(true);
		Launcher launcher = start();

		launcher.mAppsCustomizeTabHost.selectWidgetsTab();
		assertEquals(java.util.Arrays.asList("Clock"), shown(launcher));
		((CellLayout) launcher.mAppsCustomizeContent.getChildAt(0)).getChildAt(0).performClick();

		assertEquals(View.GONE, launcher.mAppsCustomizeTabHost.getVisibility());

		// Without the right to bind, the system's bind dialog asks first; its OK also ends on the home screen.
		shadowOf(widgets).setAllowedToBindAppWidgets(false);
		launcher.mHotseat.getCellLayout().getChildAt(0).performClick();
		launcher.mAppsCustomizeTabHost.selectWidgetsTab();
		((CellLayout) launcher.mAppsCustomizeContent.getChildAt(0)).getChildAt(0).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult bind = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.intent.getAction());
		// The bind request carries the id the launcher allocated. The test binds it itself, as the
		// system dialog would, and then returns RESULT_OK with that id.
		int id = bind.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
		shadowOf(widgets).setAllowedToBindAppWidgets(true);
		widgets.bindAppWidgetIdIfAllowed(id, provider.provider);
		shadowOf(launcher).receiveResult(bind.intent, android.app.Activity.RESULT_OK,
				new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));

		assertEquals(View.GONE, launcher.mAppsCustomizeTabHost.getVisibility());
		int added = 0;
		// Counts only widget items among the stored workspace items: one from each of the two
		// adds.
		for (ItemInfo item : LauncherModel.loadWorkspaceItems(context)) {
			added += item.itemType == ItemInfo.ITEM_TYPE_APPWIDGET ? 1 : 0;
		}
		assertEquals(2, added);
	}

	@Test
	public void theDrawerMenuOpensItsTabSettings() {
		Launcher launcher = start();
		launcher.onOptionsItemSelected(new RoboMenuItem(R.id.menu_tab_setting));
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(GTDrawerSettingActivity.class.getName(), next.getComponent().getClassName());

		GTDrawerSettingActivity screen = Robolectric.buildActivity(GTDrawerSettingActivity.class, next).setup().get();
		ListView tabs = (ListView) screen.findViewById(R.id.tab_list);
		// A fresh install has one entry in the drawer's tab list.
		assertEquals(1, tabs.getAdapter().getCount());
	}
}
