/*
 * Tests the backup page's export, import, delete and reset flows against a mounted fake SD card
 * and a seeded gtlauncher.db holding one favorites row. export types a name into the naming dialog
 * and confirms it, press taps a row and returns the newest alert dialog, and favorites counts the
 * database rows. AsyncTasks run inline, so files and toasts are ready once the looper is idled.
 * Restoring or resetting the desktop ends with the process killed once the activity stops.
 */
package com.welrovan.GTlauncher2.preferences.fragments;

import static com.welrovan.GTlauncher2.preferences.Screens.click;
import static com.welrovan.GTlauncher2.preferences.Screens.idle;
import static com.welrovan.GTlauncher2.preferences.Screens.open;
import static com.welrovan.GTlauncher2.preferences.Screens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Process;
import android.widget.EditText;
import android.widget.ListView;

import com.welrovan.GTlauncher2.data.LauncherPrefs;
import com.welrovan.GTlauncher2.preferences.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BackupPreferencesTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private BackupPreferences backup;

	@Before
	public void sdCardAndDesktop() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Runs AsyncTask work on the calling thread, so export and import finish before the next
		// assertion.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The backup folders are fixed at class load and outlive a test: start them empty.
		for (String dir : new String[] { "/pref/", "/database/" }) {
			File[] old = new File(LauncherPrefs.externalDir + dir).listFiles();
			for (int i = 0; old != null && i < old.length; i++) {
				old[i].delete();
			}
		}
		// Screen count 7 is the value the settings restore must bring back after the test changes
		// it to 3.
		LauncherPrefs.setScreenCount(context, 7);
		// One favorites row is seeded; a restored desktop backup must bring exactly that row back.
		SQLiteDatabase db = context.openOrCreateDatabase("gtlauncher.db", 0, null);
		db.execSQL("CREATE TABLE favorites (title TEXT)");
		db.execSQL("INSERT INTO favorites VALUES ('Mail')");
		db.close();
		backup = (BackupPreferences) open("BackupPreferences");
	}

	private AlertDialog press(String key) {
		click(backup, key);
		// Returns null when the row only toasts and shows no dialog, as happens with no backups.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void export(String key, String name) {
		AlertDialog naming = press(key);
		// The first EditText takes the backup name; for the XML export, "mine" becomes mine.bak in
		// the pref folder.
		views(naming.getWindow().getDecorView(), EditText.class).get(0).setText(name);
		naming.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static int favorites(Context context) {
		SQLiteDatabase db = context.openOrCreateDatabase("gtlauncher.db", 0, null);
		Cursor c = db.rawQuery("SELECT * FROM favorites", null);
		int count = c.getCount();
		c.close();
		db.close();
		return count;
	}

	@Test
	public void exportThenImportBothBackupsAndRestart() throws Exception {
		// An APP_CATALOG_ preference file is written so the settings export has one to copy; it is
		// expected as APP_CATALOG_games.xml at the root of external storage.
		context.getSharedPreferences("APP_CATALOG_games", 0).edit().putString("app", "chess").commit();
		export("key_xml_export", "mine");
		assertEquals("Settings backed up", ShadowToast.getTextOfLatestToast());
		export("key_db_export", "desk");
		assertEquals("Desktop backed up", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(LauncherPrefs.externalDir + "/database/desk.bak").exists());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "APP_CATALOG_games.xml").exists());

		// Both stores are changed after export so that the imports have something to undo.
		LauncherPrefs.setScreenCount(context, 3);
		context.openOrCreateDatabase("gtlauncher.db", 0, null).execSQL("DELETE FROM favorites");

		// Item 0 is the only backup in the import list.
		shadowOf(press("key_xml_import")).clickOnItem(0);
		idle();
		assertEquals("Settings restored", ShadowToast.getTextOfLatestToast());
		// The restored value is read from the preferences XML on disk.
		String prefs = new String(java.nio.file.Files.readAllBytes(new File(context.getApplicationInfo().dataDir,
				"shared_prefs/com.welrovan.GTlauncher2_preferences.xml").toPath()));
		assertTrue(prefs.contains("name=\"key_screen_count\" value=\"7\""));

		shadowOf(press("key_db_import")).clickOnItem(0);
		idle();
		assertEquals("Desktop restored", ShadowToast.getTextOfLatestToast());
		assertEquals(1, favorites(context));

		// The process is killed when the activity stops after a desktop restore.
		Screens.controller.pause().stop();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void importWithoutBackupToasts() {
		// With no backups the XML import shows no dialog, only a toast, and the desktop import
		// does the same.
		assertEquals(null, press("key_xml_import"));
		assertEquals("No settings backup found", ShadowToast.getTextOfLatestToast());
		click(backup, "key_db_import");
		assertEquals("No desktop backup found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void longPressDeletesBackupsAfterConfirm() {
		export("key_xml_export", "mine");
		export("key_db_export", "desk");
		for (String key : new String[] { "key_xml_import", "key_db_import" }) {
			ListView list = press(key).getListView();
			// The long-press listener consumes the press and opens a confirm dialog; its positive
			// button deletes that backup file.
			assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0));
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
		}
		assertFalse(new File(LauncherPrefs.externalDir + "/pref/mine.bak").exists());
		assertFalse(new File(LauncherPrefs.externalDir + "/database/desk.bak").exists());
		// Deleting the backups leaves the live database's one favorites row alone.
		assertEquals(1, favorites(context));
	}

	@Test
	public void resetsClearSettingsAndDesktop() {
		press("key_reset_settings").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Resetting settings brings the screen count back from the seeded 7 to 5 and finishes the
		// activity.
		assertEquals(5, LauncherPrefs.getScreenCount(context));
		assertTrue(backup.getActivity().isFinishing());

		// A new page is opened because the settings reset finished the last one.
		backup = (BackupPreferences) open("BackupPreferences");
		press("key_reset_desktop").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Resetting the desktop deletes gtlauncher.db itself, and stopping the activity then kills
		// the process.
		assertFalse(context.getDatabasePath("gtlauncher.db").exists());
		Screens.controller.pause().stop();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void noSdCardWritesNothing() {
		// With the card removed, the export only toasts and writes no file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		export("key_db_export", "desk");
		assertEquals("No SD card available", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(LauncherPrefs.externalDir + "/database/desk.bak").exists());
	}
}
