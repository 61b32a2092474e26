/*
 * Static fields shared process-wide: a Launcher, a Workspace, and ten Marker slots. The markers
 * start null, and none of these fields is set here, so readers must allow for null until other
 * code assigns them.
 */
package com.welrovan.GTlauncher2.data;

import com.welrovan.GTlauncher2.Launcher;
import com.welrovan.GTlauncher2.Workspace;
import com.welrovan.GTlauncher2.listeners.Marker;

public final class LauncherRefs {
	public static Launcher launcher;
	public static Workspace workspace;

	public static Marker firstMarker = null;
	public static Marker secondMarker = null;
	public static Marker thirdMarker = null;
	public static Marker fourthMarker = null;
	public static Marker fifthMarker = null;
	public static Marker sixthMarker = null;
	public static Marker seventhMarker = null;
	public static Marker eighthMarker = null;
	public static Marker ninthMarker = null;
	public static Marker tenthMarker = null;
}
