// Stand-in for the analytics library's page and event calls (com.umeng.a.a_2), which the app
// calls but which is not available. It records and sends nothing.
package com.umeng.a;

import android.content.Context;

public final class a_2 {
	/** A screen was paused. */
	public static void a(Context context) {
	}

	/** A screen was resumed. */
	public static void b(Context context) {
	}

	/** An event with the given id happened. */
	public static void b(Context context, String eventId) {
	}
}
