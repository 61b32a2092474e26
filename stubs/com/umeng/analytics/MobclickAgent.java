// Stand-in for the analytics library's agent (com.umeng.analytics.MobclickAgent), which the app
// calls but which is not available. It records and sends nothing.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
	/**
	 * The real agent begins session timing for the context here; this one does nothing with it.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}
}
