/*
 * Builds the dark-themed chooser dialog for the Launcher, whose list entries come from an
 * AppListAdapter. Showing the dialog sets the Launcher's mWaitingForResult flag, and cancelling or
 * dismissing clears it. A tap on an entry first dismisses the dialog. It then opens the apps tab,
 * the widgets tab or the wallpaper picker, according to the entry's action tag.
 */
package com.welrovan.GTlauncher2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

final class AppChooserDialog implements DialogInterface.OnCancelListener,
		DialogInterface.OnClickListener, DialogInterface.OnDismissListener,
		DialogInterface.OnShowListener {

	private AppListAdapter adapter;
	final Launcher launcher;

	AppChooserDialog(Launcher launcher) {
		this.launcher = launcher;
	}

	/**
	 * Must run before any click arrives, because onClick reads the adapter created here.
	 */
	Dialog createDialog() {
		adapter = new AppListAdapter(launcher);
		AlertDialog.Builder builder = new AlertDialog.Builder(launcher,
				AlertDialog.THEME_HOLO_DARK);
		builder.setAdapter(adapter, this);
		final AlertDialog alertDial = builder.create();

		alertDial.setOnCancelListener(this);
		alertDial.setOnDismissListener(this);
		alertDial.setOnShowListener(this);

		return alertDial;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		launcher.mWaitingForResult = false;
		dismissSelf();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		launcher.mWaitingForResult = false;
		dismissSelf();
	}

	private void dismissSelf() {
		// Activity.dismissDialog throws when no dialog with that id is showing, for example when
		// onDismiss follows a click or a cancel. Swallowing the exception lets every listener call
		// this without checking first.
		try {
			launcher.dismissDialog(Launcher.DIALOG_APP_CHOOSER);
		} catch (Exception ex) {

		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dismissSelf();
		AddListItem item = (AddListItem) adapter.getItem(which);
		// A tag other than these three does nothing beyond the dismissal already done.
		switch (item.actionTag) {
		case AddListItem.ITEM_APPS:
			if (launcher.mAppsCustomizeTabHost != null) {
				launcher.mAppsCustomizeTabHost.selectAppsTab();
			}
			launcher.showAllApps(true);
			break;

		case AddListItem.ITEM_WIDGETS:
			if (launcher.mAppsCustomizeTabHost != null) {
				launcher.mAppsCustomizeTabHost.selectWidgetsTab();
			}
			launcher.showAllApps(true);
			break;

		case AddListItem.ITEM_WALLPAPER:
			launcher.startWallpaper();
			break;
		}
	}

	@Override
	public void onShow(DialogInterface dialog) {
		launcher.mWaitingForResult = true;
	}
}
