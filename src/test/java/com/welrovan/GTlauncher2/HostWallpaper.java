/*
 * A Robolectric shadow of WallpaperManager that records the last horizontal offset the launcher
 * sets, in a static field that tests read without a shadow instance.
 */
package com.welrovan.GTlauncher2;

import android.app.WallpaperManager;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's wallpaper under Robolectric: keeps the wallpaper offset the home screen asks for, as a
 * device's window manager does. It stands in for Robolectric's stock shadow, which fails to load on
 * SDK 35 (its methods name android.app.wallpaper.WallpaperDescription, an SDK 36 class).
 */
@Implements(WallpaperManager.class)
public class HostWallpaper {
	/** The horizontal offset asked for last. */
	public static float xOffset;

	@Implementation
	protected void setWallpaperOffsets(IBinder windowToken, float x, float y) {
		// Only x is kept. The window token and the vertical offset are dropped.
		xOffset = x;
	}
}
