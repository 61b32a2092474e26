/*
 * Checks MemoryWidget against the host's real /proc/meminfo total and an ActivityManager shadow
 * whose available memory the test sets, so it needs a host that has that file. Megabytes here are
 * 1000×1000 bytes. The tests cover the used and total labels and the bar width, and the clean
 * button's process killing, toast and bar animation. They also cover the refresh thread ending
 * when the widget is detached and restarting when it is put back, and the toast when nothing is
 * freed.
 */
package com.welrovan.GTlauncher2.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.welrovan.GTlauncher2.data.AppConfig;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MemoryWidgetTest {
	private Activity activity;
	private ActivityManager am;
	private float totalMb;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		// The bar width is a fraction of screenWidth, so screenWidth is fixed at 480 to make it
		// predictable.
		AppConfig.screenWidth = 480;
		totalMb = kilobytes("MemTotal") / 1000f;
	}

	/** A /proc/meminfo figure of this machine, in kB. */
	private static long kilobytes(String key) throws Exception {
		List<String> lines = Files.readAllLines(Paths.get("/proc/meminfo"));
		for (String line : lines) {
			if (line.startsWith(key + ":")) {
				// Strips every non-digit, so "MemTotal: 8000000 kB" gives 8000000; a missing key
				// fails with AssertionError.
				return Long.parseLong(line.replaceAll("\\D", ""));
			}
		}
		throw new AssertionError(key);
	}

	private void setAvailable(long bytes) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		info.availMem = bytes;
		shadowOf(am).setMemoryInfo(info);
	}

	private static ActivityManager.RunningAppProcessInfo process(String name) {
		// Each fake process gets pid 1 and a single package with the same name as the process.
		return new ActivityManager.RunningAppProcessInfo(name, 1, new String[] { name });
	}

	@Test
	public void showsTheMachinesMemory() throws Exception {
		long available = kilobytes("MemAvailable") * 1024;
		setAvailable(available);
		MemoryWidget widget = new MemoryWidget(activity);

		// Used is total minus available in the same units. With 8000 MB total and 3000 MB free,
		// used is 5000 and the bar is 480×0.73×5000/8000 ≈ 219 px, allowing a difference of 1.
		int used = (int) (totalMb - available / 1000 / 1000);
		assertEquals("/" + (int) totalMb + "M", widget.totalText.getText().toString());
		assertEquals(used + "M", widget.usedText.getText().toString());
		int width = ((RelativeLayout.LayoutParams) widget.barView.getLayoutParams()).width;
		assertEquals((int) (480 * 0.73 * used / totalMb), width, 1);
	}

	@Test
	public void cleanEndsBackgroundProcessesToastsTheFreedMemoryAndAnimates() throws Exception {
		long total = (long) totalMb;
		// Available memory rises from total-100 to total-60 MB between construction and the click,
		// so the toast reports 40M freed.
		setAvailable((total - 100) * 1000 * 1000);
		MemoryWidget widget = new MemoryWidget(activity);
		shadowOf(am).setProcesses(Arrays.asList(process("com.example.game"), process("system"),
				process("android.process.media")));
		setAvailable((total - 60) * 1000 * 1000);

		widget.cleanButton.performClick();
		// The package reported as killed is com.example.game, not the system or media process
		// names.
		assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
		assertEquals("Memory freed:  40M", ShadowToast.getTextOfLatestToast());

		// Polls up to 5 s until message 2 is queued and the animated figure has reached
		// usedMemory, then drains the looper; per the assertion labels, message 3 marks the bar
		// dropping and message 2 marks it rising.
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
				&& !(widget.uiHandler.hasMessages(2) && widget.memoryAnimated >= widget.usedMemory);) {
			Thread.sleep(5);
		}
		assertTrue("bar dropped", widget.uiHandler.hasMessages(3));
		assertTrue("bar rose", widget.uiHandler.hasMessages(2));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(widget.usedMemory, widget.memoryAnimated, 1f);
		assertEquals((int) widget.memoryAnimated + "M", widget.usedText.getText().toString());
	}

	@Test
	public void aWidgetTakenOffItsPageEndsItsRefreshUntilPutBack() throws Exception {
		MemoryWidget widget = new MemoryWidget(activity);
		FrameLayout page = new FrameLayout(activity);
		activity.setContentView(page);
		page.addView(widget);
		// refreshThread is private, so it is read by reflection. Detaching must let it end within
		// 2 s, and reattaching leaves a live refresh thread.
		Thread refresh = ReflectionHelpers.getField(widget, "refreshThread");

		page.removeView(widget);
		refresh.join(2000);
		assertFalse(refresh.isAlive());
		page.addView(widget);
		assertTrue(((Thread) ReflectionHelpers.getField(widget, "refreshThread")).isAlive());
	}

	@Test
	public void nothingFreedSaysSo() throws Exception {
		setAvailable(((long) totalMb - 100) * 1000 * 1000);
		MemoryWidget widget = new MemoryWidget(activity);
		// A lone android.process.acore with unchanged available memory gives the already-clean
		// toast and no killed package.
		shadowOf(am).setProcesses(Arrays.asList(process("android.process.acore")));

		widget.cleanButton.performClick();
		assertEquals("Memory is already clean", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(am).getBackgroundPackage());
	}
}
