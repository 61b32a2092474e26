/*
 * Checks AddFolderActivity as the Launcher starts it. Picks are counted in countView, done turns
 * on only once at least two apps are checked, and the returned package names become one folder on
 * the Launcher's current page. Before the Launcher starts, the test writes the grid size straight
 * into the default shared preferences. idleUntil and tap come from AddAppActivityTest.
 */
package com.welrovan.GTlauncher2.activities;

import static com.welrovan.GTlauncher2.activities.AddAppActivityTest.idleUntil;
import static com.welrovan.GTlauncher2.activities.AddAppActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.welrovan.GTlauncher2.InstalledApps;
import com.welrovan.GTlauncher2.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddFolderActivityTest {

	@Test
	public void takesTwoToAPageOfAppsIntoOneFolder() throws Exception {
		// A 3 x 3 page: a folder takes at most nine apps.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.welrovan.GTlauncher2_preferences",
				Context.MODE_PRIVATE).edit().putInt("key_desktopColumns", 0).putInt("key_desktopRows", 0).commit();
		// Nine apps, one for each cell of the page.
		for (int i = 1; i <= 9; i++) {
			InstalledApps.install("com.example.app" + i, "App " + i);
		}
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		int vacant = launcher.getCurScreenVacantCells();
		launcher.startActivityForResult(new Intent(launcher, AddFolderActivity.class), 6);
		Intent started = shadowOf(launcher).getNextStartedActivityForResult().intent;
		AddFolderActivity screen = Robolectric.buildActivity(AddFolderActivity.class, started).setup().get();
		idleUntil(() -> screen.adapter != null);
		// Before any pick the count reads 0 of 10.
		assertEquals("0/10", screen.countView.getText().toString());

		// Rows: A, App 1 .. App 9, G, GT Launcher.
		tap(screen.listView, 1);
		assertEquals(screen.getResources().getColor(com.welrovan.GTlauncher2.R.color.list_item_checked),
				AddAppActivityTest.rowColor(screen.listView, 1));
		assertEquals("1/10", screen.countView.getText().toString());
		// One pick is not enough for a folder, so done stays off.
		assertFalse(screen.addButton.isClickable());
		for (int row = 2; row <= 9; row++) {
			tap(screen.listView, row);
		}
		assertEquals("9/10", screen.countView.getText().toString());
		assertTrue(screen.addButton.isClickable());
		screen.addButton.performClick();
		assertEquals(101, shadowOf(screen).getResultCode());
		Intent result = shadowOf(screen).getResultIntent();
		// The result keeps list order, so App 9, the last row under A, comes last.
		assertEquals(9, result.getStringArrayExtra("addedapps").length);
		assertEquals("com.example.app9", result.getStringArrayExtra("addedapps")[8]);
		shadowOf(launcher).receiveResult(started, 101, result);
		// The nine apps take a single cell as one folder.
		assertEquals(vacant - 1, launcher.getCurScreenVacantCells());

		// A pick past the page is not taken, and done is off again.
		AddFolderActivity cancelled = Robolectric.buildActivity(AddFolderActivity.class, started).setup().get();
		idleUntil(() -> cancelled.adapter != null);
		// Row 11 is GT Launcher, the tenth pick.
		for (int row : new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 11 }) {
			tap(cancelled.listView, row);
		}
		assertEquals("10/10", cancelled.countView.getText().toString());
		assertFalse(cancelled.addButton.isClickable());
		// groups holds the rows by section: App 9 in section A stays checked, while GT Launcher,
		// first in G, does not.
		assertTrue(cancelled.groups.get(0).get(8).isChecked());
		assertFalse(cancelled.groups.get(1).get(0).isChecked());
		cancelled.findViewById(com.welrovan.GTlauncher2.R.id.cancel_addfolder).performClick();
		assertTrue(cancelled.isFinishing());
		// Cancel ends the screen with RESULT_CANCELED and no result intent.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
		assertNull(shadowOf(cancelled).getResultIntent());
	}
}
