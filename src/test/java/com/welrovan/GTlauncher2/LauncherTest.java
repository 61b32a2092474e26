package com.welrovan.GTlauncher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void opensHomeScreen() {
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		assertEquals(5, launcher.mWorkspace.getChildCount());
		assertEquals(2, launcher.mWorkspace.getCurrentPage());
		assertEquals(1, launcher.mHotseat.getCellLayout().getChildCount());
		assertTrue(launcher.mWorkspace.getPage(2).getChildCount() > 0);
	}
}
