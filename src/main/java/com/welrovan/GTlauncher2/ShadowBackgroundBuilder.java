/*
 * Builds a StateListDrawable from the saved theme colour and sets it as a view's background, so
 * the view is tinted while pressed and transparent otherwise.
 */
package com.welrovan.GTlauncher2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.welrovan.GTlauncher2.data.LauncherPrefs;

/**
 * Gives a view a background that lights up in the theme colour while the view is pressed.
 */
final class ShadowBackgroundBuilder {
	private final Context context;
	/**
	 * Once set, every later applyPressedBackground call does nothing, so one builder styles only
	 * the first view passed to it.
	 */
	private boolean applied;

	ShadowBackgroundBuilder(Context context) {
		this.context = context;
	}

	final void applyPressedBackground(View view) {
		if (applied) {
			return;
		}
		applied = true;
		int color = LauncherPrefs.getThemeColor(context);
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { android.R.attr.state_pressed },
				new ColorDrawable(Color.argb(0x80, Color.red(color), Color.green(color), Color.blue(color))));
		// The empty state set matches every state, so it must come after the pressed entry;
		// StateListDrawable uses the first match.
		states.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
		view.setBackground(states);
	}
}
