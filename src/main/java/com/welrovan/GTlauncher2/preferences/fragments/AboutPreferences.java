/*
 * Builds the About screen from pref_about and sends clicks on its six keyed rows through one
 * onPreferenceClick. The rows open a thank-you dialog, two market links, a share chooser and two
 * prefilled feedback emails. The context field is captured in onCreate and is later used for
 * dialogs and toasts, so clicks depend on onCreate having run first. Each branch returns false,
 * leaving the preference's own click handling to go on after this listener.
 */
package com.welrovan.GTlauncher2.preferences.fragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceFragment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.data.AppConfig;
import com.welrovan.GTlauncher2.data.LauncherPrefs;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AboutPreferences extends PreferenceFragment implements OnPreferenceClickListener{
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Logs the analytics event every time the fragment is created, including when it is
		// re-created.
		MobclickAgent.onEvent(getActivity(), "about_click");
		getActivity().getActionBar().setTitle(R.string.act_preferences);
		context = getActivity();
        addPreferencesFromResource(R.xml.pref_about);
        // Each key must exist in pref_about, because findPreference returns null for a missing key
        // and the chained call would then throw.
        findPreference("key_pref_version").setOnPreferenceClickListener(this);
        findPreference("key_pref_check").setOnPreferenceClickListener(this);
        findPreference("key_pref_share").setOnPreferenceClickListener(this);
        findPreference("key_pref_translate").setOnPreferenceClickListener(this);
        findPreference("key_pref_store").setOnPreferenceClickListener(this);
        findPreference("key_pref_feedback").setOnPreferenceClickListener(this);
	}
		
	@Override
	public boolean onPreferenceClick(Preference preference) {
		String key = preference.getKey();
		if (key.equals("key_pref_version")){
			AlertDialog dialog = new AlertDialog.Builder(context).create();		
			dialog.setTitle(getResources().getString(R.string.Thankto));
			dialog.setMessage(getResources().getString(R.string.Thankinfo));
			dialog.setIcon(R.drawable.icon_gtlauncher);
			// The dialog has only a cancel button, and its listener receives this fragment.
			dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(android.R.string.cancel),
					new AboutDialogListener(this));
			
			dialog.show();
		}
		else if(key.equals("key_pref_check")) {
			// The check and store rows open the same market details link; if no app handles the
			// market scheme, startActivity throws ActivityNotFoundException and a short toast is
			// shown instead.
			try {
				Uri marketUri = Uri.parse("market://details?id=com.welrovan.GTlauncher2");
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
				startActivity(marketIntent);
			} catch (ActivityNotFoundException anf) {
				Toast.makeText(context, R.string.err_downloadfailed, Toast.LENGTH_SHORT).show();
			}
		}
		else if(key.equals("key_pref_store")) {
			try {
				Uri marketUri = Uri.parse("market://details?id=com.welrovan.GTlauncher2");
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
				startActivity(marketIntent);
			} catch (ActivityNotFoundException anf) {
				Toast.makeText(context, R.string.err_downloadfailed, Toast.LENGTH_SHORT).show();
			}
		}
		else if(key.equals("key_pref_share")) {
		    MobclickAgent.onEvent(getActivity(), "share_click");
			shareApp();
		}
		else if (key.equals("key_pref_feedback")) {
			Intent mail = new Intent(android.content.Intent.ACTION_SEND);
			mail.setType("text/plain");
			String mstr_EmailLists[] = new String[]{"feedback@mail.example"};
			// The body holds the app version, the telephony device ID, the Android release and the
			// device model, each on its own line below a dashed separator.
			TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
			String mstr_Sending_Message = "";
			mstr_Sending_Message += "\n--------------------------------------";
			mstr_Sending_Message += "\n GT Launcer Version: " + AppConfig.getVersionName(getActivity());
			mstr_Sending_Message += "\n DeviceId: " + tm.getDeviceId();
			mstr_Sending_Message += "\n ROM VERSION: " + android.os.Build.VERSION.RELEASE;
			mstr_Sending_Message += "\n Brand: " + android.os.Build.MODEL;
			mail.putExtra(android.content.Intent.EXTRA_EMAIL, mstr_EmailLists);
			mail.putExtra(android.content.Intent.EXTRA_SUBJECT, "Tttle:My suggestions and feedback");
			mail.putExtra(android.content.Intent.EXTRA_TEXT, mstr_Sending_Message);
			// The chooser has an empty title and lets the user pick which app sends the mail.
			startActivity(Intent.createChooser(mail, ""));
		}
		else if (key.equals("key_pref_translate")) {
			// Builds the same body and recipient as the feedback branch; only the subject line
			// differs.
			Intent mail = new Intent(android.content.Intent.ACTION_SEND);
			mail.setType("text/plain");
			String mstr_EmailLists[] = new String[]{"feedback@mail.example"};
			TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
			String mstr_Sending_Message = "";
			mstr_Sending_Message += "\n--------------------------------------";
			mstr_Sending_Message += "\n GT Launcer Version: " + AppConfig.getVersionName(getActivity());
			mstr_Sending_Message += "\n DeviceId: " + tm.getDeviceId();
			mstr_Sending_Message += "\n ROM VERSION: " + android.os.Build.VERSION.RELEASE;
			mstr_Sending_Message += "\n Brand: " + android.os.Build.MODEL;
			mail.putExtra(android.content.Intent.EXTRA_EMAIL, mstr_EmailLists);
			mail.putExtra(android.content.Intent.EXTRA_SUBJECT, "Tttle:My Translation");
			mail.putExtra(android.content.Intent.EXTRA_TEXT, mstr_Sending_Message);
			startActivity(Intent.createChooser(mail, ""));
		}
		return false;
	}
	
	@Override
	public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
			android.os.Bundle savedInstanceState) {

		container.setBackgroundColor(getActivity().getResources().getColor(R.color.DefaultBackground));
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Makes one copy of the share intent for each app that accepts a text/plain send, each pinned
	 * to that app, and offers them in a single chooser. The first copy becomes the chooser's main
	 * intent and the rest go in EXTRA_INITIAL_INTENTS, so each app appears once with its own
	 * extras. When no app accepts the send, the method returns without showing anything.
	 */
	private void shareApp()
	{
		String message = getActivity().getResources().getString(R.string.share_dialog_desc);

		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");

		PackageManager pm = getActivity().getPackageManager();
		List<ResolveInfo> activityList = pm.queryIntentActivities(share, 0);

		if (activityList.isEmpty()) {
			return;
		}
		
		List<Intent> targetedShareIntents = new ArrayList<Intent>();
		for (final ResolveInfo app : activityList) {
			Intent targetedShareIntent = new Intent(android.content.Intent.ACTION_SEND);
			targetedShareIntent.setType("text/plain");
			targetedShareIntent.setType("image/*");
			
			final String packageName = app.activityInfo.packageName;
			
		    StringBuilder sharepath = new StringBuilder();
		    sharepath.append("file://");
		    sharepath.append(LauncherPrefs.externalDir);
		    sharepath.append("share.jpg");
			Uri img = Uri.parse(sharepath.toString());
			targetedShareIntent.putExtra(Intent.EXTRA_STREAM, img);			
			ActivityInfo activityInfo = app.activityInfo;
			// Every branch sets the share title as the subject and the message as the text, so
			// each target receives the same extras.
			if (activityInfo.packageName.contains("gm") || activityInfo.name.contains("mail")) {
				targetedShareIntent.putExtra(Intent.EXTRA_TEXT, message);
				targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT,getActivity().getResources().getString(R.string.share_dialog_title));
			} else if(activityInfo.packageName.contains("zxing")) {
				targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getResources().getString(R.string.share_dialog_title));
				targetedShareIntent.putExtra(Intent.EXTRA_TEXT, message);
			} else {
				targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getResources().getString(R.string.share_dialog_title));
				targetedShareIntent.putExtra(Intent.EXTRA_TEXT, message);
			}
			// setPackage limits each copy to one app, so the chooser lists that app directly
			// instead of resolving the intent again.
			targetedShareIntent.setPackage(packageName);
			targetedShareIntents.add(targetedShareIntent);
		}
		// remove(0) cannot fail here because an empty query already returned; with three matching
		// apps, one becomes the main intent and two fill the initial-intents array.
		Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), getActivity().getResources().getString(R.string.share_dialog_title));
		if(chooserIntent == null) return;
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));
		try {
			startActivity(chooserIntent);
		} catch (ActivityNotFoundException e) {
			// If starting the chooser fails, the card_not_found toast is shown.
			Toast.makeText(getActivity(), R.string.card_not_found, Toast.LENGTH_SHORT).show();
		}
	}		
}
