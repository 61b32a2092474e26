/*
 * Runnable that removes one child view from its parent when run, so the removal can be posted to
 * happen later.
 */
package com.welrovan.GTlauncher2;

import android.view.View;
import android.view.ViewGroup;

final class RemoveViewRunnable implements Runnable {

	final Launcher launcher;
	private final View child;
	private final ViewGroup parent;

	RemoveViewRunnable(Launcher l, ViewGroup parent, View child) {
		this.launcher = l;
		this.parent = parent;
		this.child = child;
	}

	@Override
	public void run() {
		parent.removeView(child);
	}
}
