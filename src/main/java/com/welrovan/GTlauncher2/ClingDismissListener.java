/*
 * When a cling's hide animation ends, this listener removes the cling from layout and releases it
 * through cleanup. It then records in the launcher's private preferences, under the given key,
 * that the cling was dismissed.
 */
package com.welrovan.GTlauncher2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class ClingDismissListener extends AnimatorListenerAdapter {

	private final Cling cling;
	private final String prefKey;
	final Launcher launcher;

	ClingDismissListener(Launcher l, Cling cling, String prefKey) {
		this.launcher = l;
		this.cling = cling;
		this.prefKey = prefKey;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		cling.setVisibility(View.GONE);
		cling.cleanup();
		SharedPreferences prefs = launcher.getSharedPreferences(
				"com.welrovan.GTlauncher2.prefs", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(prefKey, true);
		// commit writes synchronously, so the flag is stored before the method returns.
		editor.commit();
	}
}
