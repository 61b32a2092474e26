/*
 * Reacts to screen-off and user-present broadcasts by updating mUserPresent and calling
 * updateRunning each time.
 */
package com.welrovan.GTlauncher2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenStateReceiver extends BroadcastReceiver {
	final Launcher launcher;

	ScreenStateReceiver(Launcher l) {
		this.launcher = l;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			launcher.mUserPresent = false;
			// Screen-off also drops any widget resize frames.
			launcher.mDragLayer.clearAllResizeFrames();
			launcher.updateRunning();

			// When mPendingAddInfo.container is -1, the drawer is reset and the workspace is shown
			// without animation.
			if (launcher.mAppsCustomizeTabHost != null
					&& launcher.mPendingAddInfo.container == -1L) {
				launcher.mAppsCustomizeTabHost.reset();
				launcher.showWorkspace(false);
			}

		} else if (Intent.ACTION_USER_PRESENT.equals(action)) {
			launcher.mUserPresent = true;
			launcher.updateRunning();
		}
	}
}
