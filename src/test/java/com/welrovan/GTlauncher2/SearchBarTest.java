/*
 * Drives the Launcher's search bar through its Desktop and theme settings and through presses.
 * Each test saves a setting on a settings screen with the Screens helpers, then builds a fresh
 * Launcher that must apply it, and checks the bar's views. Settings persist between passes of a
 * loop, so each pass changes only the value it sets.
 */
package com.welrovan.GTlauncher2;

import static com.welrovan.GTlauncher2.preferences.Screens.click;
import static com.welrovan.GTlauncher2.preferences.Screens.idle;
import static com.welrovan.GTlauncher2.preferences.Screens.open;
import static com.welrovan.GTlauncher2.preferences.Screens.views;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.preference.DialogPreference;
import android.preference.PreferenceFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.welrovan.GTlauncher2.activities.SearchActivity;
import com.welrovan.GTlauncher2.activities.VoiceSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchBarTest {

	private static Launcher start() {
		return Robolectric.buildActivity(Launcher.class).setup().get();
	}

	/** Picks item in the list dialog of a Desktop settings row. */
	private static void choose(String key, int item) {
		// The row's click must show its list dialog first, because getLatestAlertDialog returns
		// whichever alert dialog was shown last.
		click(open("DesktopPreferences"), key);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		idle();
	}

	private static void touch(View view, int action, float x) {
		// Down time and event time are the same instant and y stays at 10, so only the action and
		// x vary between calls.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
		idle();
	}

	@Test
	public void eachStyleGivesItsBackground() {
		// Each pass builds a new Launcher after the pick, so the colour read is the one applied at
		// creation from the saved style.
		int[] backgrounds = { 0xE6FFFFFF, 0xCC222222, 0x00000000 };
		for (int style = 0; style < 3; style++) {
			choose("key_desktop_searchbar_style", style);
			View bar = start().findViewById(R.id.search_bar);
			assertEquals(backgrounds[style], ((ColorDrawable) bar.getBackground()).getColor());
		}
	}

	@Test
	public void eachStatusShowsTheBarOnItsPagesAsThePagesChange() {
		// One row per status: the visibility on the start page, then on the next page. Status 1,
		// for example, shows the bar on the start page, hides it on page 3 and shows it again
		// after swiping back.
		int[][] shown = { { View.VISIBLE, View.VISIBLE }, { View.VISIBLE, View.GONE }, { View.GONE, View.GONE } };
		for (int status = 0; status < 3; status++) {
			choose("key_desktop_searchbar_status", status);
			Launcher launcher = start();
			View bar = launcher.findViewById(R.id.search_bar);
			assertEquals(shown[status][0], bar.getVisibility());
			// The Launcher opens on page 2, so one forward swipe must land on page 3 before the
			// bar is checked there.
			SettingsEffectTest.swipe(launcher.mWorkspace, true);
			assertEquals(3, launcher.mWorkspace.getCurrentPage());
			assertEquals(shown[status][1], bar.getVisibility());
			SettingsEffectTest.swipe(launcher.mWorkspace, false);
			assertEquals(shown[status][0], bar.getVisibility());
		}
	}

	@Test
	public void aPressLightsBothButtonsUpInTheThemeColour() {
		// Blue to 0 (#FF33B500), then red to 255 (#FFFFB500); a press shows it half transparent.
		int[][] picks = { { 2, 0, 0x8033B500 }, { 0, 255, 0x80FFB500 } };
		// Each pick holds the SeekBar index in the colour dialog, its progress, and the pressed
		// colour expected on both buttons.
		for (int[] pick : picks) {
			PreferenceFragment lookFeel = open("LookFeelPreferences");
			click(lookFeel, "key_theme_color");
			AlertDialog dialog = (AlertDialog) ((DialogPreference) lookFeel.findPreference("key_theme_color")).getDialog();
			views(dialog.getWindow().getDecorView(), SeekBar.class).get(pick[0]).setProgress(pick[1]);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();

			Launcher launcher = start();
			View root = launcher.getWindow().getDecorView();
			// The host draws the screen; Robolectric does not, so draw one frame here.
			root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
			for (int id : new int[] { R.id.search_field, R.id.voice_button }) {
				View button = launcher.findViewById(id);
				// ACTION_DOWN puts the button in its pressed state, whose drawable getCurrent
				// returns. ACTION_CANCEL ends the press without a click, and the background drops
				// back to colour 0.
				touch(button, MotionEvent.ACTION_DOWN, 5);
				assertEquals(pick[2], ((ColorDrawable) button.getBackground().getCurrent()).getColor());
				touch(button, MotionEvent.ACTION_CANCEL, 5);
				assertEquals(0, ((ColorDrawable) button.getBackground().getCurrent()).getColor());
			}
		}
	}

	@Test
	public void theFieldOpensSearchAndTheVoiceButtonVoiceSearch() {
		Launcher launcher = start();
		launcher.findViewById(R.id.search_field).performClick();
		// getNextStartedActivity takes the intent off Robolectric's queue of started activities,
		// so the second call sees only what the voice button started.
		assertEquals(SearchActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
		launcher.findViewById(R.id.voice_button).performClick();
		assertEquals(VoiceSearchActivity.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}
}
