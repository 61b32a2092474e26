/*
 * Broadcast receiver that passes a package name, class name and message from the intent extras to
 * Launcher.updateIconByContent.
 */
package com.welrovan.GTlauncher2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class IconUpdateReceiver extends BroadcastReceiver {

	final Launcher launcher;

	/*
	 * 普通广播接收器，根据广播内容更新图标
	 */
	IconUpdateReceiver(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent == null) {
			return;
		}

		String packageName = intent
				.getStringExtra("update_icon_by_content_extra_pkg_name");
		String className = intent
				.getStringExtra("update_icon_by_content_extra_class_name");

		// A null or empty package or class name ends handling without any call to the Launcher.
		if (packageName == null || className == null || packageName.equals("")
				|| className.equals("")) {
			return;
		}
		String extra = intent
				.getStringExtra("update_icon_by_content_extra_msg");

		// A null message stops the update, but an empty message is still passed on.
		if (extra == null) {
			return;
		} else {

			launcher.updateIconByContent(packageName, className,
					extra);

		}

	}

}
