package com.welrovan.GTlauncher2;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code under Robolectric, as on a device: Robolectric's stock shadow keeps
 * the tabs in a list of its own and never puts their indicators into the TabWidget.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	/** Lets the tab specs run their own code too. */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
