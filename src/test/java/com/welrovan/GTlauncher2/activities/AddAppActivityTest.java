/*
 * Runs AddAppActivity, which lists installed apps under first-letter headers and lets picks be
 * returned to the Launcher for its current page. It is tested both on its own and as started by
 * the Launcher for a result. Its list loads in the background, so each test waits with idleUntil
 * before reading adapter rows. idleUntil, tap and rowColor are shared with AddFolderActivityTest.
 */
package com.welrovan.GTlauncher2.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welrovan.GTlauncher2.InstalledApps;
import com.welrovan.GTlauncher2.Launcher;
import com.welrovan.GTlauncher2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AddAppActivityTest {

	/** Lets a screen's background loader post its list to the main looper. */
	static void idleUntil(BooleanSupplier loaded) throws InterruptedException {
		// Tries up to 400 rounds of 5 ms, about two seconds. The sleep lets the loader thread run,
		// and idle delivers what it posted. On timeout it returns quietly and leaves the following
		// assertions to fail.
		for (int i = 0; i < 400 && !loaded.getAsBoolean(); i++) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Scrolls to a row and taps it. */
	static void tap(ListView list, int position) {
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		// ListView has children only for visible rows, so the child index is the position minus
		// the first visible one. setSelection and idle bring the row into view first.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
	}

	/** The colour a row's background shows now. */
	static int rowColor(ListView list, int position) {
		// getCurrent returns the drawable for the row's current state, so a checked row shows its
		// checked colour.
		return ((ColorDrawable) list.getChildAt(position - list.getFirstVisiblePosition()).getBackground().getCurrent()).getColor();
	}

	@Test
	public void filesEachAppUnderOneSectionOfItsLetterAndShowsTheLetterOnScroll() throws Exception {
		String[][] apps = { { "zoo", "Zoo" }, { "apple", "apple" }, { "alpha", "Alpha" }, { "one", "1Password" },
				{ "wechat", "\u5fae\u4fe1" }, { "beta", "Beta" }, { "cello", "Cello" }, { "delta", "Delta" } };
		for (String[] app : apps) {
			InstalledApps.install("com.example." + app[0], app[1]);
		}
		// A Launcher is set up first; its own entry then shows in the list as GT Launcher under G.
		Robolectric.buildActivity(Launcher.class).setup();
		AddAppActivity screen = Robolectric.buildActivity(AddAppActivity.class,
				new Intent().putExtra("vacantCount", 4)).setup().get();
		idleUntil(() -> screen.adapter != null);

		ArrayList<String> rows = new ArrayList<String>();
		for (int i = 0; i < screen.adapter.getCount(); i++) {
			View row = screen.adapter.getView(i, null, screen.listView);
			rows.add(((TextView) row.findViewById(R.id.title)).getText().toString());
		}
		// Titles not starting with a Latin letter, 1Password and the escaped title, go under #
		// ahead of A. Letters ignore case, so Alpha and apple share A with Alpha first, and a
		// header appears only for letters that have apps.
		assertEquals(Arrays.asList("#", "1Password", "\u5fae\u4fe1", "A", "Alpha", "apple", "B", "Beta", "C", "Cello",
				"D", "Delta", "G", "GT Launcher", "Z", "Zoo"), rows);

		TextView popup = ReflectionHelpers.getField(screen, "letterPopup");
		assertEquals("#", popup.getText().toString());
		assertEquals(View.VISIBLE, popup.getVisibility());
		// The popup hides once 600 ms pass without a scroll. Row 7 is Beta, the first app under B,
		// so scrolling there shows B again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(View.INVISIBLE, popup.getVisibility());
		screen.listView.setSelection(7);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("B", popup.getText().toString());
		assertEquals(View.VISIBLE, popup.getVisibility());
	}

	@Test
	public void countsThePicksAgainstTheVacantCellsAndReturnsThemToTheLauncher() throws Exception {
		InstalledApps.install("com.example.alpha", "Alpha");
		InstalledApps.install("com.example.beta", "Beta");
		InstalledApps.install("com.example.cello", "Cello");
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		int vacant = launcher.getCurScreenVacantCells();
		// Starting the screen through startActivityForResult lets receiveResult later hand its
		// result back to the Launcher.
		launcher.startActivityForResult(new Intent(launcher, AddAppActivity.class).putExtra("vacantCount", 2), 6);
		Intent started = shadowOf(launcher).getNextStartedActivityForResult().intent;
		AddAppActivity screen = Robolectric.buildActivity(AddAppActivity.class, started).setup().get();
		idleUntil(() -> screen.adapter != null);
		ListView list = screen.listView;

		// Rows: A, Alpha, B, Beta, C, Cello, G, GT Launcher. A long press starts the choice mode.
		list.setItemChecked(1, true);
		ActionMode mode = ReflectionHelpers.getField(list, "mChoiceActionMode");
		// vacantCount 2 caps the picks. Spaces left is 2 minus the count: 1 after one pick, 0
		// after two.
		assertEquals("1  selected", mode.getTitle().toString());
		assertEquals("1  spaces left", mode.getSubtitle().toString());
		assertEquals(View.VISIBLE, screen.headerView.getVisibility());
		tap(list, 3);
		assertEquals(screen.getResources().getColor(R.color.list_item_checked), rowColor(list, 3));
		assertEquals(0, rowColor(list, 5));
		assertEquals("2  selected", mode.getTitle().toString());
		assertEquals("0  spaces left", mode.getSubtitle().toString());
		assertTrue(screen.addButton.isClickable());
		tap(list, 5);
		// A third pick, Cello, goes past the two spaces, so the subtitle turns into a warning and
		// cancel stops taking clicks.
		assertEquals("Select at least one app, but no more than there is room for", mode.getSubtitle().toString());
		assertFalse(screen.cancelButton.isClickable());

		screen.addButton.performClick();
		assertEquals(101, shadowOf(screen).getResultCode());
		Intent result = shadowOf(screen).getResultIntent();
		// The result lists the package names of the checked rows in list order.
		assertArrayEquals(new String[] { "com.example.alpha", "com.example.beta", "com.example.cello" },
				result.getStringArrayExtra("addedapps"));
		shadowOf(launcher).receiveResult(started, 101, result);
		// Each added app takes one cell of the current page.
		assertEquals(vacant - 3, launcher.getCurScreenVacantCells());

		// A fresh screen built from the same intent covers the cancel path.
		AddAppActivity cancelled = Robolectric.buildActivity(AddAppActivity.class, started).setup().get();
		idleUntil(() -> cancelled.adapter != null);
		cancelled.cancelButton.performClick();
		assertEquals(100, shadowOf(cancelled).getResultCode());
		assertTrue(cancelled.isFinishing());
	}
}
