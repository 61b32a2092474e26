// Stand-in for the analytics library's debug log (com.umeng.common.a_2), which the app calls but
// which is not available. It writes to the platform log only.
package com.umeng.common;

import android.util.Log;

public final class a_2 {
	public static void d(String tag, String message) {
		Log.d(tag, message);
	}
}
