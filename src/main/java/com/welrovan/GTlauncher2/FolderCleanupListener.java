/*
 * When a folder animation ends, clears the folder leave-behind drawn in the given cell layout, and
 * skips a null layout.
 */
package com.welrovan.GTlauncher2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FolderCleanupListener extends AnimatorListenerAdapter {

	private final CellLayout layout;
	final Launcher launcher;

	FolderCleanupListener(Launcher l, CellLayout layout) {
		this.launcher = l;
		this.layout = layout;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (layout != null) {
			layout.clearFolderLeaveBehind();
		}
	}
}
