/*
 * Dialog click handler that shows the launcher's default guide prompt. It creates the PromptDialog
 * on first use and keeps it on the Launcher for reuse. Unless AppConfig.channel equals "allkinds",
 * it also shows the InfoDialog held in defaultClear, building it with the channel name the first
 * time.
 */
package com.welrovan.GTlauncher2;

import android.content.DialogInterface;

import com.welrovan.GTlauncher2.data.AppConfig;
import com.welrovan.GTlauncher2.view.InfoDialog;
import com.welrovan.GTlauncher2.view.PromptDialog;

final class DefaultGuideClickListener implements
		DialogInterface.OnClickListener {

	final Launcher launcher;

	DefaultGuideClickListener(Launcher l) {
		this.launcher = l;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (AppConfig.channel.equals("allkinds")) {
			if (launcher.defaultGuide != null) {
				launcher.defaultGuide.show();
			} else {
				launcher.defaultGuide = new PromptDialog(launcher);
				launcher.defaultGuide.show();
			}

		} else {
			// In both branches the guide is shown before the info dialog, so the info dialog is
			// always opened last.
			if (launcher.defaultClear != null) {
				if (launcher.defaultGuide != null) {
					launcher.defaultGuide.show();
				} else {
					launcher.defaultGuide = new PromptDialog(launcher);
					launcher.defaultGuide.show();
				}
				launcher.defaultClear.show();
			} else {
				if (launcher.defaultGuide != null) {
					launcher.defaultGuide.show();
				} else {
					launcher.defaultGuide = new PromptDialog(launcher);
					launcher.defaultGuide.show();
				}
				launcher.defaultClear = new InfoDialog(launcher,
						AppConfig.channel);
				launcher.defaultClear.show();
			}
		}
	}
}
