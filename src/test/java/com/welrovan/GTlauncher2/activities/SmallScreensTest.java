/*
 * Covers the small list screens and single-layout activities. tapRow builds a ListActivity and
 * clicks a row through its laid-out child view. The tests check the behaviour pickers' results,
 * PageSelectActivity's one row per workspace page, that a set of plain screens only inflate their
 * layout, and the default-home helpers. Launcher is set up first wherever a screen depends on it:
 * PageSelectActivity counts LauncherRefs.workspace children, and the go-to-page row sends its
 * request through the launcher.
 */
package com.welrovan.GTlauncher2.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welrovan.GTlauncher2.Launcher;
import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.data.LauncherRefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private static <T extends ListActivity> T tapRow(Class<T> type, int row) {
		T screen = Robolectric.buildActivity(type).setup().get();
		ListView list = screen.getListView();
		// getChildAt indexes the children that are laid out, so row must be among the rows visible
		// after setup.
		list.performItemClick(list.getChildAt(row), row, row);
		return screen;
	}

	@Test
	public void behaviourPickersReturnTheirTargetOrAskForAPage() {
		// The launcher is kept because the page request from row 5 shows up as one of the
		// launcher's started activities, not the picker's.
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		GTBehaviorActivity drawer = tapRow(GTBehaviorActivity.class, 0);
		// The newer picker lists 10 rows; row 0 finishes with RESULT_OK and an intent aimed at
		// AppDrawerActivity.
		assertEquals(10, drawer.getListAdapter().getCount());
		assertTrue(drawer.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(drawer).getResultCode());
		assertEquals(AppDrawerActivity.class.getName(), shadowOf(drawer).getResultIntent().getComponent().getClassName());

		GTBehaviorActivity goTo = tapRow(GTBehaviorActivity.class, 5);
		// Row 5 is checked only after the main looper is idled: by then the picker has finished
		// with RESULT_CANCELED and the launcher has started PageSelectActivity for a result.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(goTo.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(goTo).getResultCode());
		ShadowActivity.IntentForResult ask = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(PageSelectActivity.class.getName(), ask.intent.getComponent().getClassName());

		// The older list: row 0 returns this app's launch intent.
		com.welrovan.GTlauncher2.GTBehaviorActivity older = tapRow(com.welrovan.GTlauncher2.GTBehaviorActivity.class, 1);
		// The older picker has 11 rows headed by "Add app". Unlike row 0 of the newer picker, its
		// row 1 leaves the screen open.
		assertEquals(11, older.getListAdapter().getCount());
		assertEquals("Add app", ((TextView) older.getListView().getChildAt(0).findViewById(R.id.item_text)).getText().toString());
		assertFalse(older.isFinishing());
		older = tapRow(com.welrovan.GTlauncher2.GTBehaviorActivity.class, 0);
		assertTrue(older.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(older).getResultCode());
		assertEquals(Launcher.class.getName(), shadowOf(older).getResultIntent().getComponent().getClassName());
	}

	@Test
	public void pageSelectListsOneRowPerPageAndReturnsThePicked() {
		Robolectric.buildActivity(Launcher.class).setup();
		// Row 3 maps to the fourth page: the result targets ForthPageActivity and carries "Page
		// 4", so row n gives page n+1.
		PageSelectActivity pages = tapRow(PageSelectActivity.class, 3);
		assertEquals(LauncherRefs.workspace.getChildCount(), pages.getListAdapter().getCount());
		assertTrue(pages.isFinishing());
		Intent result = shadowOf(pages).getResultIntent();
		assertEquals(ForthPageActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("Page 4", result.getStringExtra("changeData"));
	}

	@Test
	public void plainScreensShowTheirLayout() {
		// Each listed screen must put exactly one child under the content frame and stay open;
		// AppDrawerActivity is the exception and finishes itself straight after setup.
		Class<?>[] screens = { FirstPageActivity.class, SecondPageActivity.class, ThirdPageActivity.class,
				ForthPageActivity.class, FifthPageActivity.class, SixthPageActivity.class, SeventhPageActivity.class,
				EightPageActivity.class, NinthPageActivity.class, ChangeTrayActivity.class, DefaultScreenActivity.class,
				RecentlyUseActivity.class, ScreenChangeActivity.class, SearchActivity.class, ShowPreviewActivity.class,
				VoiceSearchActivity.class, GTSettingActivity.class, OpenNotifyActivity.class,
				OpenOrCloseNotifyActivity.class };
		for (Class<?> type : screens) {
			Activity screen = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().get();
			assertEquals(type.getName(), 1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
			assertFalse(type.getName(), screen.isFinishing());
		}
		assertTrue(Robolectric.buildActivity(AppDrawerActivity.class).setup().get().isFinishing());

		// FolderSettingPager shows its layout and consumes its menu item with a toast.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// commitNow attaches the fragment synchronously, so its view and options menu exist before
		// the checks run.
		host.getFragmentManager().beginTransaction().add(android.R.id.content, new FolderSettingPager()).commitNow();
		assertEquals(1, ((ViewGroup) host.findViewById(android.R.id.content)).getChildCount());
		// clickMenuItem returns true here because the fragment consumes menu_folder_add, which
		// also shows the checked toast.
		assertTrue(shadowOf(host).clickMenuItem(R.id.menu_folder_add));
		assertEquals("============", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void defaultHomeIsAskedForAndTheLauncherStarted() {
		Robolectric.buildActivity(Launcher.class).setup();
		// SelectDefaultLauncher must send a MAIN intent with the HOME category, leave
		// ClearDefaultLauncher disabled in the package manager and finish. ClearDefaultLauncher in
		// turn starts Launcher and finishes.
		SelectDefaultLauncher select = Robolectric.buildActivity(SelectDefaultLauncher.class).setup().get();
		Intent home = shadowOf(select).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, context.getPackageManager()
				.getComponentEnabledSetting(new ComponentName(context, ClearDefaultLauncher.class)));
		assertTrue(select.isFinishing());

		ClearDefaultLauncher clear = Robolectric.buildActivity(ClearDefaultLauncher.class).setup().get();
		assertEquals(Launcher.class.getName(), shadowOf(clear).getNextStartedActivity().getComponent().getClassName());
		assertTrue(clear.isFinishing());
	}
}
