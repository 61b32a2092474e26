/*
 * Holds static values shared across the app, such as screen size, version, launcher identity and
 * the drawer tab list, together with small helpers for sorting letters, SQLite sequence ids,
 * version names, file copies and directories. The fields keep their values for the life of the
 * process.
 */
package com.welrovan.GTlauncher2.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrovan.GTlauncher2.model.LabeledPosition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Process-wide state that the screens share, and the small helpers they call. The launcher fills
 * the state when it starts.
 */
public final class AppConfig {
	public static float screenWidth;
	public static float screenHeight;
	public static String channel;
	public static String homeStyle;
	public static String versionName;
	public static String launcherPackage;
	public static String launcherLabel;

	/**
	 * The drawer tabs: 0 all apps, 1 recent apps, then one entry per stored tab, whose position is
	 * its tabId in the tab database.
	 */
	public static final ArrayList<LabeledPosition> drawerTabs = new ArrayList<LabeledPosition>();

	/**
	 * The letter a title is filed under: its first character upper-cased when that is a Latin
	 * letter, "#" for anything else, and null for a null or blank title.
	 */
	public static String getLetter(final String title) {
		if (title == null || title.trim().length() == 0) {
			return null;
		}
		// The title is trimmed before its first character is taken: " apple" gives "A", "3D" gives
		// "#", and "éclair" gives "#" because É is outside A to Z.
		char first = Character.toUpperCase(title.trim().charAt(0));
		return (first >= 'A' && first <= 'Z') ? String.valueOf(first) : "#";
	}

	/**
	 * Sort key and section title are both the same letter from getLetter, so titles sort and group
	 * by that letter only.
	 */
	public static String getSortKey(final String title) {
		return getLetter(title);
	}

	public static String getSectionTitle(final String title) {
		return getLetter(title);
	}

	/**
	 * The last id that an AUTOINCREMENT table handed out, or -1 before its first insert.
	 */
	public static int getLastId(final String table, final SQLiteDatabase db) {
		// sqlite_sequence exists only once the database has an AUTOINCREMENT table, and a table
		// gets its row there at its first insert.
		Cursor cursor = db.rawQuery("SELECT seq FROM sqlite_sequence WHERE name = ?", new String[] { table });
		try {
			return cursor.moveToFirst() ? cursor.getInt(0) : -1;
		} finally {
			// Closing in finally frees the cursor on both the return and an exception.
			cursor.close();
		}
	}

	public static String getVersionName(final Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static void copyFile(final File source, final File target) throws IOException {
		InputStream in = new FileInputStream(source);
		try {
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buffer = new byte[8192];
				int count;
				// read returns -1 at the end of the stream, which ends the loop.
				while ((count = in.read(buffer)) > 0) {
					out.write(buffer, 0, count);
				}
			} finally {
				// The nested finally blocks close the output and then the input, even when a read
				// or write throws.
				out.close();
			}
		} finally {
			in.close();
		}
	}

	public static boolean createDirectory(final String path) {
		File dir = new File(path);
		// Returns true when the directory was already there or has been created; a file at that
		// path gives false.
		return dir.isDirectory() || dir.mkdirs();
	}
}
