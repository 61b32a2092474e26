/*
 * Handler that, on message 1, posts an advance for every auto-advancing widget view and then asks
 * the Launcher to send the next advance message.
 */
package com.welrovan.GTlauncher2;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Advanceable;

final class WidgetAdvanceHandler extends Handler {

	final Launcher launcher;

	WidgetAdvanceHandler(Launcher l) {
		this.launcher = l;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Advance each auto-advancing widget, staggered by 250 ms
			int i = 0;
			for (View key : launcher.mWidgetsToAdvance.keySet()) {
				final View v = key
						.findViewById(launcher.mWidgetsToAdvance
								.get(key).autoAdvanceViewId);
				// Delays grow in iteration order, so the third entry in mWidgetsToAdvance advances
				// 500 ms after the message.
				final int delay = i * 250;
				if (v instanceof Advanceable) {
					postDelayed(new AdvanceWidgetRunnable(this, v), delay);
				}
				// The counter also grows for views that are not Advanceable, so a skipped view
				// still takes up a 250 ms slot.
				i++;
			}
			launcher.sendAdvanceMessage(20000L);
			break;
		}
	}
}
