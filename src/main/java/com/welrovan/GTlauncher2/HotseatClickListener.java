package com.welrovan.GTlauncher2;

import android.view.View;

final class HotseatClickListener implements View.OnClickListener {

	final Hotseat hotseat;

	HotseatClickListener(Hotseat hotseat) {
		this.hotseat = hotseat;
	}

	@Override
	public void onClick(View v) {
		if (hotseat.launcher != null) {
			hotseat.launcher.showAllApps(true);
		}
	}
}
