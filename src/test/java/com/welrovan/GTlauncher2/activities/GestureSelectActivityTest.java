/*
 * Drives the gesture action picker under Robolectric. pick builds the screen, waits until its app
 * list is loaded and taps one row on one of its three pages; picked checks that the screen
 * finished with RESULT_OK and returns the string list it put under the "test" extra. One test
 * checks that tab clicks and pager page changes keep currentPage and the indicator in step. The
 * other installs two apps and a shortcut provider, checks each page's result, then runs the
 * page-choice round trip through PageSelectActivity with request code 9.
 */
package com.welrovan.GTlauncher2.activities;

import static com.welrovan.GTlauncher2.activities.AddAppActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

import com.welrovan.GTlauncher2.InstalledApps;
import com.welrovan.GTlauncher2.Launcher;
import com.welrovan.GTlauncher2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GestureSelectActivityTest {

	/** Opens the screen, taps a row of one of its pages and gives back the screen. */
	private static GestureSelectActivity pick(int page, int listId, int row) throws Exception {
		GestureSelectActivity screen = Robolectric.buildActivity(GestureSelectActivity.class).setup().get();
		// appAdapter is still null right after setup, and the page lists are only tapped once it
		// is set.
		idleUntil(() -> screen.appAdapter != null);
		ListView list = (ListView) ((View) screen.pageViews.get(page)).findViewById(listId);
		// A fresh row view is built with getView instead of reading a laid-out child, and the row
		// index serves as both position and id.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		return screen;
	}

	/**
	 * Valid only after a tap that ends the screen: it asserts finishing and RESULT_OK before
	 * reading the "test" string list extra.
	 */
	private static List<String> picked(Activity screen) {
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		return shadowOf(screen).getResultIntent().getStringArrayListExtra("test");
	}

	@Test
	public void tabsAndPageChangesMoveTheCursor() {
		GestureSelectActivity screen = Robolectric.buildActivity(GestureSelectActivity.class).setup().get();
		// Tapping the third tab must move both the pager and currentPage to index 2 and start a
		// TranslateAnimation on the indicator. A direct setCurrentItem(1) must also update
		// currentPage, so page-change callbacks drive it as well as tab clicks.
		assertEquals(3, screen.pager.getAdapter().getCount());

		screen.findViewById(R.id.tab_third).performClick();
		assertEquals(2, screen.pager.getCurrentItem());
		assertEquals(2, screen.currentPage);
		assertTrue(screen.indicatorImage.getAnimation() instanceof TranslateAnimation);
		screen.pager.setCurrentItem(1);
		assertEquals(1, screen.currentPage);
		screen.findViewById(R.id.tab_first).performClick();
		assertEquals(0, screen.pager.getCurrentItem());
		assertEquals(0, screen.currentPage);
	}

	@Test
	public void picksAnActionAnAppOrAShortcutProviderAndAsksForAPage() throws Exception {
		// The apps are installed in reverse alphabetical order and Alpha also gets an
		// ACTION_CREATE_SHORTCUT activity before Launcher is set up, so the sorted lists put Zoo
		// at row 2 of page 1 and Alpha at row 0 of page 2.
		InstalledApps.install("com.example.zoo", "Zoo");
		InstalledApps.install("com.example.alpha", "Alpha");
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName provider = new ComponentName("com.example.alpha", "com.example.alpha.Shortcut");
		pm.addActivityIfNotPresent(provider);
		pm.addIntentFilterForActivity(provider, new IntentFilter(Intent.ACTION_CREATE_SHORTCUT));
		Robolectric.buildActivity(Launcher.class).setup();

		// Row 0 of the first page gives the one-element list "Nothing"; app rows give label,
		// package and a null third element.
		assertEquals(Arrays.asList("Nothing"), picked(pick(0, R.id.mylv, 0)));
		// Page 1 rows: Alpha, GT Launcher, Zoo.
		assertEquals(Arrays.asList("Zoo", "com.example.zoo", null), picked(pick(1, R.id.homeactivitytab, 2)));
		assertEquals(Arrays.asList("Alpha", "com.example.alpha", null), picked(pick(2, R.id.list, 0)));

		// Row 5 of the first page keeps the screen open and asks for a page with request code 9.
		// PageSelectActivity's result for row 1 is fed back, and the picker then finishes with
		// "Page 2" under changeData, so row 1 stands for page 2.
		GestureSelectActivity goTo = pick(0, R.id.mylv, 5);
		assertFalse(goTo.isFinishing());
		ShadowActivity.IntentForResult ask = shadowOf(goTo).getNextStartedActivityForResult();
		assertEquals(9, ask.requestCode);
		PageSelectActivity pages = Robolectric.buildActivity(PageSelectActivity.class, ask.intent).setup().get();
		pages.getListView().performItemClick(pages.getListView().getChildAt(1), 1, 1);
		shadowOf(goTo).receiveResult(ask.intent, shadowOf(pages).getResultCode(), shadowOf(pages).getResultIntent());
		assertTrue(goTo.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(goTo).getResultCode());
		assertEquals("Page 2", shadowOf(goTo).getResultIntent().getStringExtra("changeData"));
	}
}
