/*
 * Holds a cell position and span, all starting at zero, along with its Launcher.
 */
package com.welrovan.GTlauncher2;

final class DragState {

	final Launcher launcher;
	int cellX;
	int cellY;
	int spanX;
	int spanY;

	DragState(Launcher l) {
		this.launcher = l;
		cellX = 0;
		cellY = 0;
		spanX = 0;
		spanY = 0;
	}
}
