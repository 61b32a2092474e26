/*
 * Settings screen of the launcher: a column of tappable option rows, a version line and a label
 * naming the current default home app. onCreate inflates the layout and routes every row's click
 * to its own SettingsClickListener built with this activity. onResume asks the package manager
 * which activity answers the home intent and shows its label in angle brackets, or a prompt to
 * choose a default when none is set. Analytics sessions are opened in onResume and closed in
 * onPause via MobclickAgent, so the two must stay paired. getActivityInfo is a lookup helper that
 * turns any failure into null.
 */
package com.welrovan.GTlauncher2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welrovan.GTlauncher2.data.AppConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GTLauncherSetting extends Activity {

	/**
	 * Each option view is one row container; clicks on all of them are handled by a separate
	 * SettingsClickListener instance holding this activity.
	 */
	View optionViewA;
	View optionViewB;
	View optionViewC;
	View optionViewD;
	View optionViewE;
	View optionViewF;
	View optionViewG;
	View optionViewH;
	View optionViewI;
	View optionViewK;
	View optionViewM;
	View optionViewN;
	View optionViewP;
	View optionViewQ;
	View optionViewR;
	ScrollView scrollView;
	TextView titleText;
	TextView versionText;
	TextView homeLabelText;
	/**
	 * Recomputed on every resume; holds the marker "allkinds" when no single default home app is
	 * set.
	 */
	String homePackageName;
	String homeAppLabel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, which is why it comes first; requesting a window feature
		// after content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.launcher_setting);

		optionViewA = findViewById(R.id.setting_container_a);
		optionViewA.setOnClickListener(new SettingsClickListener(this));

		optionViewB = findViewById(R.id.setting_container_b);
		optionViewB.setOnClickListener(new SettingsClickListener(this));

		optionViewC = findViewById(R.id.setting_container_c);
		optionViewC.setOnClickListener(new SettingsClickListener(this));

		optionViewD = findViewById(R.id.setting_container_d);
		optionViewD.setOnClickListener(new SettingsClickListener(this));
		
		optionViewE = findViewById(R.id.setting_container_e);
		optionViewE.setOnClickListener(new SettingsClickListener(this));

		optionViewF = findViewById(R.id.setting_container_f);
		optionViewF.setOnClickListener(new SettingsClickListener(this));

		optionViewG = findViewById(R.id.setting_container_g);
		optionViewG.setOnClickListener(new SettingsClickListener(this));

		optionViewH = findViewById(R.id.setting_container_h);
		optionViewH.setOnClickListener(new SettingsClickListener(this));
		
		optionViewI = findViewById(R.id.setting_container_i);
		optionViewI.setOnClickListener(new SettingsClickListener(this));

		optionViewK = findViewById(R.id.setting_container_k);
		optionViewK.setOnClickListener(new SettingsClickListener(this));

		optionViewM = findViewById(R.id.setting_container_m);
		optionViewM.setOnClickListener(new SettingsClickListener(this));

		optionViewN = findViewById(R.id.setting_container_n);
		optionViewN.setOnClickListener(new SettingsClickListener(this));

		optionViewP = findViewById(R.id.setting_container_p);
		optionViewP.setOnClickListener(new SettingsClickListener(this));
		
		optionViewQ = findViewById(R.id.setting_container_q);
		optionViewQ.setOnClickListener(new SettingsClickListener(this));

		optionViewR = findViewById(R.id.setting_container_r);
		optionViewR.setOnClickListener(new SettingsClickListener(this));

		scrollView = (ScrollView) findViewById(R.id.composer_scroll);

		titleText = (TextView) findViewById(R.id.setting_option_m_title);
		
		versionText = (TextView) findViewById(R.id.setting_option_l_title);
		// Shown as the localized version caption, a space, then AppConfig.versionName.
		versionText.setText(getResources().getString(R.string.settings_version) + " "+ AppConfig.versionName);
		
		homeLabelText = (TextView) findViewById(R.id.setting_option_k_title);

	}

	@Override
	protected void onResume() {
		final PackageManager pm = this.getPackageManager();

		Intent mainIntent = new Intent(Intent.ACTION_MAIN);
		mainIntent.addCategory(Intent.CATEGORY_HOME);
		// Done in onResume rather than onCreate, so the label updates after the user returns from
		// changing the default home elsewhere.
		ResolveInfo res = getPackageManager().resolveActivity(mainIntent, 0);
		homePackageName = (res == null || res.activityInfo == null) ? null
				: res.activityInfo.packageName;
		// When no default is chosen, the home intent resolves to the system chooser in package
		// "android"; that case and a failed resolve both fall to the "allkinds" marker and the
		// choose prompt.
		if (homePackageName == null || homePackageName.equals("android")) {
			homePackageName = "allkinds";
		}
		if (homePackageName.equals("allkinds")) {
			homeLabelText.setText("<" + getResources().getString(R.string.choose_default_home) + ">");
		} else {
			try {
				// Label of the first launcher activity of the default home package
				Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
				launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				// Limits the query to CATEGORY_LAUNCHER activities of the home package, and the
				// label shown is that of the first match.
				launcherIntent.setPackage(homePackageName);
				List<ResolveInfo> activities = getPackageManager().queryIntentActivities(launcherIntent, 0);
				// A null result is swapped for an empty list so that, like an empty result, get(0)
				// throws IndexOutOfBoundsException and falls to the catch; a home app with no
				// launcher activity therefore shows the choose-default text.
				homeAppLabel = String.valueOf((activities == null ? new ArrayList<ResolveInfo>() : activities)
						.get(0).activityInfo.loadLabel(pm));
			} catch (IndexOutOfBoundsException ex) {
				homeAppLabel = getResources().getString(R.string.choose_default_home);
			}
			homeLabelText.setText("<" + homeAppLabel + ">");
		}
		super.onResume();
		// Opens the analytics session closed in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Returns null for any failure, including an unknown component, so callers must check for
	 * null.
	 */
	final ActivityInfo getActivityInfo(ComponentName cn) {
		PackageManager pm = getPackageManager();
		try {
			return pm.getActivityInfo(cn, PackageManager.GET_META_DATA);
		} catch (Exception e) {
			return null;
		}
	}
}
