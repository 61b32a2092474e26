/*
 * Checks what the launcher does as it starts: the first-start widgets on page 2, the dialogs
 * guiding the user to set a default home, the cling that stays gone once dismissed, the saved
 * locale file, broadcasts and hosted app widgets. setDefaultHome decides which package the home
 * intent resolves to. Which guide dialogs appear depends on whether that package is the platform
 * package "android", as when no default is chosen, or another home.
 */
package com.welrovan.GTlauncher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.TextView;

import com.welrovan.GTlauncher2.data.LauncherPrefs;
import com.welrovan.GTlauncher2.preferences.Screens;

import com.welrovan.GTlauncher2.activities.PageSelectActivity;
import com.welrovan.GTlauncher2.weather.MemoryWidget;
import com.welrovan.GTlauncher2.weather.WeatherWidget;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** Makes the home intent resolve to packageName, as the system does for the default home. */
	private void setDefaultHome(String packageName) {
		ResolveInfo home = new ResolveInfo();
		home.activityInfo = new ActivityInfo();
		home.activityInfo.packageName = packageName;
		home.activityInfo.name = packageName + ".Home";
		// Robolectric returns this ResolveInfo for any intent matching ACTION_MAIN with
		// CATEGORY_HOME.
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
	}

	@Test
	public void firstStartPlacesTheGtWidgetsAndGuidesToTheDefaultHome() {
		setDefaultHome("android");
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();

		// On first start, page 2 holds a weather widget two rows high and, below it, a memory
		// widget that starts at row 2.
		CellLayout page = launcher.mWorkspace.getPage(2);
		assertTrue(page.getChildAt(0) instanceof WeatherWidget);
		assertEquals(2, ((CellLayout.LayoutParams) page.getChildAt(0).getLayoutParams()).spanY);
		assertTrue(page.getChildAt(1) instanceof MemoryWidget);
		assertEquals(2, ((CellLayout.LayoutParams) page.getChildAt(1).getLayoutParams()).cellY);

		AlertDialog guide = (AlertDialog) ShadowDialog.getLatestDialog();
		// Accepting the first dialog shows the default guide. With "android" as home there is no
		// other default to clear, so defaultClear is never created.
		guide.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(launcher.defaultGuide.isShowing());
		assertNull(launcher.defaultClear);

		// A second start must not place the widgets again, so page 2 still has exactly two
		// children.
		Launcher again = Robolectric.buildActivity(Launcher.class).setup().get();
		assertEquals(2, again.mWorkspace.getPage(2).getChildCount());

		// A reset of the settings starts over, but the desktop keeps its widgets once.
		PreferenceFragment backup = Screens.open("BackupPreferences");
		// Confirming the reset marks the next start as a first start again. The launcher built
		// afterwards still shows exactly two widgets, so first-start placement does not duplicate
		// the ones already saved.
		Screens.click(backup, "key_reset_settings");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(LauncherPrefs.isFirstStart(context));
		Launcher reset = Robolectric.buildActivity(Launcher.class).setup().get();
		assertEquals(2, reset.mWorkspace.getPage(2).getChildCount());
	}

	@Test
	public void theGuideAlsoOffersToClearAnotherDefaultHome() {
		setDefaultHome("com.other.home");
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();

		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// With another package as home, both the guide and a second dialog asking to clear that
		// default are showing.
		assertTrue(launcher.defaultGuide.isShowing());
		assertTrue(launcher.defaultClear.isShowing());
		assertEquals(launcher.getString(R.string.default_clear_message),
				Screens.views(launcher.defaultClear.getWindow().getDecorView(), TextView.class).get(0).getText().toString());
	}

	@Test
	public void theClingStaysAwayOnceDismissed() {
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		View dismiss = launcher.findViewById(R.id.cling_dismiss);
		dismiss.performClick();
		// Two seconds of simulated time let the delayed work after the click run, so the cling is
		// no longer shown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(dismiss.isShown());

		Launcher again = Robolectric.buildActivity(Launcher.class).setup().get();
		// The dismissal is remembered, so the next launcher has no cling view at all.
		assertNull(again.findViewById(R.id.cling_dismiss));
	}

	@Test
	public void theLocaleIsKeptAcrossStarts() throws Exception {
		// Clearing the static locale configuration makes this start write launcher.preferences.
		// The write may finish after setup, so the loop polls up to 100 times, 20 ms apart and
		// idling each time, which is about two seconds at most.
		Launcher.sLocaleConfiguration = null;
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		File kept = launcher.getFileStreamPath("launcher.preferences");
		for (int i = 0; i < 100 && !kept.exists(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		LocaleConfiguration read = new LocaleConfiguration();
		Launcher.readConfiguration(launcher, read);
		assertEquals(launcher.getResources().getConfiguration().locale.toString(), read.locale);
	}

	@Test
	public void theBroadcastsReachTheLauncher() {
		// A Mail shortcut saved at cell 0,0 of page 0 gives the icon broadcast a view to update.
		ComponentName mail = InstalledApps.install("com.example.mail", "Mail");
		ShortcutInfo info = new ShortcutInfo();
		info.title = "Mail";
		info.intent = new Intent(Intent.ACTION_MAIN).setComponent(mail);
		info.container = ItemInfo.CONTAINER_DESKTOP;
		info.screen = 0;
		info.cellX = 0;
		info.cellY = 0;
		LauncherModel.addItemToDatabase(context, info);
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();

		// PAGE_SELECT starts the page picker for REQUEST_PICK, UPDATE_ICON_BY_CONTENT gives text
		// "3" to the icon matching that package and class, and screen off hides the open drawer
		// and clears mUserPresent. All of these are checked after the one idle below.
		context.sendBroadcast(new Intent(Launcher.ACTION_PAGE_SELECT));
		context.sendBroadcast(new Intent(Launcher.ACTION_UPDATE_ICON_BY_CONTENT)
				.putExtra("update_icon_by_content_extra_pkg_name", mail.getPackageName())
				.putExtra("update_icon_by_content_extra_class_name", mail.getClassName())
				.putExtra("update_icon_by_content_extra_msg", "3"));
		launcher.showAllApps(false);
		context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();

		org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(PageSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
		assertEquals(Launcher.REQUEST_PICK, pick.requestCode);
		// getViewForTag maps the page's first child's tag back to the workspace view whose "text"
		// field carries the update.
		View icon = launcher.mWorkspace.getViewForTag(launcher.mWorkspace.getPage(0).getChildAt(0).getTag());
		assertEquals("3", ReflectionHelpers.getField(icon, "text"));
		assertEquals(View.GONE, launcher.mAppsCustomizeTabHost.getVisibility());
		assertFalse(launcher.mUserPresent);
	}

	@Test
	public void savedAppWidgetsAreHostedAndAdvanced() {
		AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
		provider.provider = new ComponentName("com.example.clock", "com.example.clock.Clock");
		// A non-zero autoAdvanceViewId is what gets the hosted view entered in mWidgetsToAdvance.
		provider.autoAdvanceViewId = 42;
		shadowOf(AppWidgetManager.getInstance(context)).addBoundWidget(7, provider);
		ItemInfo widget = new ItemInfo();
		widget.itemType = ItemInfo.ITEM_TYPE_APPWIDGET;
		widget.appWidgetId = 7;
		widget.container = ItemInfo.CONTAINER_DESKTOP;
		widget.screen = 0;
		widget.cellX = 0;
		widget.cellY = 0;
		widget.spanX = 2;
		widget.spanY = 2;
		LauncherModel.addItemToDatabase(context, widget);

		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();

		View hosted = launcher.mWorkspace.getPage(0).getChildAt(0);
		assertTrue(hosted instanceof CustomAppWidgetHostView);
		assertTrue(launcher.mWidgetsToAdvance.containsKey(hosted));
		// Long-pressing opens one resize frame. The screen-off broadcast closes it.
		hosted.performLongClick();
		assertEquals(1, launcher.mDragLayer.getResizeFrameCount());
		context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, launcher.mDragLayer.getResizeFrameCount());
	}
}
