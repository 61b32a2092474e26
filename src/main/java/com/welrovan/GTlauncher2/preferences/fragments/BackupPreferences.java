/*
 * Backs up, restores and resets the launcher's settings and desktop database from a screen built
 * from pref_backup. onPreferenceClick opens one dialog per key: an export dialog asks for a name
 * prefilled with the current time, and an import dialog lists the .bak files in the pref or
 * database folder under LauncherPrefs.externalDir. The two resets ask for confirmation first. Each
 * action runs in a listener class that receives this fragment. Once needsRestart is set, the next
 * onStop finishes the activity and kills the process.
 */
package com.welrovan.GTlauncher2.preferences.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceFragment;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.welrovan.GTlauncher2.R;
import com.welrovan.GTlauncher2.data.AppConfig;
import com.welrovan.GTlauncher2.data.LauncherPrefs;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BackupPreferences extends PreferenceFragment implements OnPreferenceClickListener{
	/**
	 * Both folder paths are fixed when the fragment is constructed, from the static externalDir
	 * value at that moment.
	 */
	final String prefDir = LauncherPrefs.externalDir + "/pref/";
	final String databaseDir = LauncherPrefs.externalDir + "/database/";
	Context context;
	/**
	 * Set by requestRestart and checked in onStop.
	 */
	boolean needsRestart = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(getActivity(), "backup_click");
		context = getActivity();
		getActivity().getActionBar().setTitle(R.string.per_backup_Title);
        addPreferencesFromResource(R.xml.pref_backup);
        findPreference("key_xml_export").setOnPreferenceClickListener(this);
        findPreference("key_xml_import").setOnPreferenceClickListener(this);
        findPreference("key_reset_settings").setOnPreferenceClickListener(this);
        findPreference("key_db_export").setOnPreferenceClickListener(this);
        findPreference("key_db_import").setOnPreferenceClickListener(this);
        findPreference("key_reset_desktop").setOnPreferenceClickListener(this);
        // The folders are created on every onCreate so that export and listing find them in place.
        AppConfig.createDirectory(prefDir);
        AppConfig.createDirectory(databaseDir);
	}
	
	@Override
	public void onStop(){
		if (needsRestart){
			getActivity().finish();
			// The process ends before super.onStop is reached, so the next launch starts fresh and
			// reads the restored or reset data from storage.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		super.onStop();
	}

	/** Called after a restore or reset: leaving the screen then restarts the launcher. */
	void requestRestart() {
		needsRestart = true;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		String key = preference.getKey();
		if (key.equals("key_xml_export")){
	        // In this pattern kk is the 1-24 hour field, so the suggested name orders by date and
	        // time and contains no spaces or colons.
	        CharSequence today = DateFormat.format("yyyy-MM-dd_kk-mm-ss", Calendar.getInstance());
			final EditText editText = new EditText(getActivity());
			editText.setText(today);
			new AlertDialog.Builder(getActivity())
		    .setTitle(R.string.backup_create_xml)
		    .setView(editText)
		    .setPositiveButton(android.R.string.ok, new BackupConfirmListener(this, editText))
		    .setNegativeButton(android.R.string.cancel, new SilentDialogListener(this))
		    .show();
		}
		else if (key.equals("key_xml_import")){
			ArrayList<String> backupList = new ArrayList<String>();
			listBackups(prefDir, backupList);
			// With no .bak files the dialog is skipped and a toast reports that no valid backup
			// exists.
			if (backupList.size() > 0){
				AlertDialog dialog = 
			    new AlertDialog.Builder(context)
			    .setTitle(R.string.backup_restore_xml)
			    .setAdapter(
			        new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, backupList),
			        new ImportBackupListener(this, backupList)
			    )
			    .setNegativeButton(android.R.string.cancel,new DismissDialogListener(this))
			    .create();    
						
				// The long-click listener is given the same list and the dialog, so row positions
				// match the names shown.
				dialog.getListView().setOnItemLongClickListener(
						new BackupItemLongClickListener(this, backupList, dialog));
				
				dialog.show();
			}
			else{
				Toast.makeText(context, R.string.backup_no_valid_backup, Toast.LENGTH_SHORT).show();
			}
		}
		else if (key.equals("key_db_export")){
	        CharSequence today = DateFormat.format("yyyy-MM-dd_kk-mm-ss", Calendar.getInstance());
			final EditText editText = new EditText(getActivity());
			editText.setText(today);
			new AlertDialog.Builder(getActivity())
			.setTitle(R.string.backup_create_db)
			.setView(editText)
		    .setPositiveButton(android.R.string.ok, new SaveBackupListener(this, editText))
		    .setNegativeButton(android.R.string.cancel, new EmptyDialogListener(this))
			.show();
		}
		else if (key.equals("key_db_import")){
			ArrayList<String> dbBackupList = new ArrayList<String>();
			// Lists the database folder, so database and settings backups never appear in each
			// other's dialog.
			listBackups(databaseDir, dbBackupList);
			if(dbBackupList.size() > 0){
				AlertDialog dbDialog = 
				new AlertDialog.Builder(context)
				.setTitle(R.string.backup_restore_db)
				.setAdapter(
			    new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, dbBackupList),
				new ImportBackupFromDirListener(this, dbBackupList)
				)
				.setNegativeButton(android.R.string.cancel,new DismissListener(this))
				.create();
				dbDialog.getListView().setOnItemLongClickListener(
					new BackupLongClickListener(this, dbBackupList, dbDialog));
				dbDialog.show();	
			}
			else{
				Toast.makeText(context, 2131427542, Toast.LENGTH_SHORT).show();
			}
		}
		else if (key.equals("key_reset_settings")) {
			AlertDialog d = new AlertDialog.Builder(context).create();
			d.setIcon(R.drawable.menu_preferences);
			d.setTitle(getResources().getString(R.string.backup_Reset));
			d.setMessage(getResources().getString(R.string.backup_ResetMessage));
			d.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(android.R.string.ok),
					new ResetPreferencesListener(this));
			d.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(android.R.string.cancel), new NoopDialogListener(this));
			d.show();
		}
		else if (key.equals("key_reset_desktop")) {
			// Uses the same title and message as the settings reset; only the positive listener
			// differs.
			AlertDialog d = new AlertDialog.Builder(context).create();
			d.setIcon(R.drawable.menu_preferences);
			d.setTitle(getResources().getString(R.string.backup_Reset));
			d.setMessage(getResources().getString(R.string.backup_ResetMessage));
			d.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(android.R.string.ok),
					new ResetDatabaseListener(this));
			d.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(android.R.string.cancel), new IdleDialogListener(this));
			d.show();
		}
		else if (key.equals("key_db_import_others")){
			
		}
		return false;
	}	
	
	// Adds the names of the .bak files in dir, without the extension
	private static void listBackups(String dir, List<String> backupList) {
		// listFiles returns null for a missing or unreadable folder, and then nothing is added.
		File f = new File(dir);
		File[] files = f.listFiles();
		if (files == null) return;
		for (File file : files){
			if (file.isFile()){
				if (file.getAbsolutePath().endsWith(".bak")){
					// Results are appended to the caller's list; replace strips every ".bak" in
					// the name, so home.bak becomes home.
					backupList.add(file.getName().replace(".bak", ""));
				}
			}
		}
	}

	@Override
	public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
			android.os.Bundle savedInstanceState) {

		container.setBackgroundColor(getActivity().getResources().getColor(R.color.DefaultBackground));
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
