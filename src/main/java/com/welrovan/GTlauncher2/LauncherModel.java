/*
 * Keeps the launcher's home screen items in an SQLite table and the page grid size in static
 * fields. loadWorkspaceItems reads every row into ItemInfo objects and nests folder shortcuts
 * inside their FolderInfo. The add, update and delete helpers each open a fresh DatabaseHelper and
 * close the database before returning. startLoader must run first so that addShortcut has a
 * Launcher to bind new items to, which it does on the main thread.
 */
package com.welrovan.GTlauncher2;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The launcher's model: the home screen items kept in the database gtlauncher.db, table
 * favorites, and the grid of a page.
 */
public class LauncherModel {
	static final String DATABASE_NAME = "gtlauncher.db";

	/**
	 * Shared by every caller and zero until LauncherApplication.onCreate sets them from the
	 * preferences.
	 */
	private static int cellCountX;
	private static int cellCountY;

	/**
	 * Bound to the main looper, so posted bindings always run on the UI thread whichever thread
	 * adds the shortcut.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/** The launcher that shows the items, once it has started the loader. */
	private Launcher callbacks;

	static void setCellCounts(int countX, int countY) {
		cellCountX = countX;
		cellCountY = countY;
	}

	public static int getCellCountX() {
		return cellCountX;
	}

	public static int getCellCountY() {
		return cellCountY;
	}

	/** How many items a page holds. */
	public static int getItemCount() {
		// For example, 4 columns by 5 rows gives 20 items a page.
		return cellCountX * cellCountY;
	}

	/** All items of the database; a folder's apps are in its contents, not in the list. */
	public static ArrayList<ItemInfo> loadWorkspaceItems(Context context) {
		ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
		// Folders are collected by id so shortcuts can be attached after the loop, whatever order
		// the rows come in.
		HashMap<Long, FolderInfo> folders = new HashMap<Long, FolderInfo>();
		ArrayList<ShortcutInfo> folderItems = new ArrayList<ShortcutInfo>();
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		// Rows are ordered by _id, so items keep their insertion order within the list and within
		// each folder.
		Cursor c = db.query("favorites", null, null, null, null, null, "_id");
		try {
			while (c.moveToNext()) {
				ItemInfo item;
				int itemType = c.getInt(c.getColumnIndexOrThrow("itemType"));
				if (itemType == ItemInfo.ITEM_TYPE_APPLICATION || itemType == ItemInfo.ITEM_TYPE_SHORTCUT) {
					ShortcutInfo shortcut = new ShortcutInfo();
					shortcut.title = c.getString(c.getColumnIndexOrThrow("title"));
					try {
						shortcut.intent = Intent.parseUri(c.getString(c.getColumnIndexOrThrow("intent")), 0);
					} catch (URISyntaxException e) {
						// A row whose intent string cannot be parsed is skipped for this load but
						// stays in the table.
						continue;
					}
					byte[] icon = c.getBlob(c.getColumnIndexOrThrow("icon"));
					if (icon != null) {
						shortcut.icon = BitmapFactory.decodeByteArray(icon, 0, icon.length);
					}
					item = shortcut;
				} else if (itemType == ItemInfo.ITEM_TYPE_FOLDER) {
					FolderInfo folder = new FolderInfo();
					folder.title = c.getString(c.getColumnIndexOrThrow("title"));
					item = folder;
				} else {
					// Any other type, such as a widget, gets a plain ItemInfo carrying only the
					// position columns.
					item = new ItemInfo();
				}
				item.id = c.getLong(c.getColumnIndexOrThrow("_id"));
				item.itemType = itemType;
				item.container = c.getLong(c.getColumnIndexOrThrow("container"));
				item.screen = c.getInt(c.getColumnIndexOrThrow("screen"));
				item.cellX = c.getInt(c.getColumnIndexOrThrow("cellX"));
				item.cellY = c.getInt(c.getColumnIndexOrThrow("cellY"));
				item.spanX = c.getInt(c.getColumnIndexOrThrow("spanX"));
				item.spanY = c.getInt(c.getColumnIndexOrThrow("spanY"));
				item.appWidgetId = c.getInt(c.getColumnIndexOrThrow("appWidgetId"));
				if (item instanceof FolderInfo) {
					folders.put(item.id, (FolderInfo) item);
				}
				// Only shortcuts with a container of 0 or more count as folder contents; a folder
				// or other item keeps its place in the top level list whatever its container.
				if (item.container >= 0 && item instanceof ShortcutInfo) {
					folderItems.add((ShortcutInfo) item);
				} else {
					items.add(item);
				}
			}
		} finally {
			c.close();
			db.close();
		}
		for (ShortcutInfo item : folderItems) {
			FolderInfo folder = folders.get(item.container);
			// A shortcut whose container matches no loaded folder is dropped from the result, e.g.
			// container 7 with no folder _id 7.
			if (folder != null) {
				folder.contents.add(item);
			}
		}
		return items;
	}

	/** True when a shortcut with this title and intent is saved already. */
	public static boolean shortcutExists(Context context, String title, Intent intent) {
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		// The intent is matched as its toUri(0) string, so a stored intent matches only if it
		// serializes to exactly the same text.
		Cursor c = db.query("favorites", new String[] { "_id" }, "title = ? AND intent = ?",
				new String[] { title, intent.toUri(0) }, null, null, null);
		try {
			return c.moveToFirst();
		} finally {
			c.close();
			db.close();
		}
	}

	/**
	 * Saves the shortcut an INSTALL_SHORTCUT intent describes at a cell of the desktop, and shows it
	 * when the launcher is running.
	 */
	void addShortcut(Context context, Intent data, int screen, int cellX, int cellY) {
		final ShortcutInfo info = infoFromShortcutIntent(context, data);
		info.container = ItemInfo.CONTAINER_DESKTOP;
		info.screen = screen;
		info.cellX = cellX;
		info.cellY = cellY;
		addItemToDatabase(context, info);
		// callbacks stays null until startLoader runs; before that the shortcut is only saved and
		// appears on the next load.
		if (callbacks != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					callbacks.bindItem(info);
				}
			});
		}
	}

	/**
	 * A shortcut from the extras of a shortcut intent: its intent, name and icon, given as a bitmap
	 * or as a resource of the sender's package.
	 */
	static ShortcutInfo infoFromShortcutIntent(Context context, Intent data) {
		ShortcutInfo info = new ShortcutInfo();
		info.intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		info.title = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
		Parcelable bitmap = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
		Parcelable resource = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		if (bitmap instanceof Bitmap) {
			info.icon = (Bitmap) bitmap;
		} else if (resource instanceof Intent.ShortcutIconResource) {
			Intent.ShortcutIconResource icon = (Intent.ShortcutIconResource) resource;
			try {
				Resources res = context.getPackageManager().getResourcesForApplication(icon.packageName);
				// With null type and package, getIdentifier needs a fully qualified resource name.
				info.icon = BitmapFactory.decodeResource(res, res.getIdentifier(icon.resourceName, null, null));
			} catch (PackageManager.NameNotFoundException e) {
				// the sender is gone: the default icon shows
			}
		}
		return info;
	}

	static void addItemToDatabase(Context context, ItemInfo item) {
		ContentValues values = new ContentValues();
		item.onAddToDatabase(values);
		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
		try {
			// SQLiteDatabase.insert returns -1 when the row cannot be inserted, so the item's id
			// becomes -1 then.
			item.id = db.insert("favorites", null, values);
		} finally {
			db.close();
		}
	}

	public static void updateItemInDatabase(Context context, ItemInfo item) {
		ContentValues values = new ContentValues();
		item.onAddToDatabase(values);
		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
		try {
			db.update("favorites", values, "_id = ?", new String[] { String.valueOf(item.id) });
		} finally {
			db.close();
		}
	}

	/** Deletes the item, and a folder's apps with it. */
	static void deleteItemFromDatabase(Context context, ItemInfo item) {
		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
		try {
			String id = String.valueOf(item.id);
			// Matching container as well removes every row stored inside a folder with this id, in
			// one statement.
			db.delete("favorites", "_id = ? OR container = ?", new String[] { id, id });
		} finally {
			db.close();
		}
	}

	/** Loads the saved items and binds them into the launcher's pages. */
	void startLoader(Launcher launcher, boolean isLaunching) {
		// Kept so later addShortcut calls can bind into this launcher; loading runs on the
		// caller's thread.
		callbacks = launcher;
		launcher.bindItems(loadWorkspaceItems(launcher));
	}

	private static final class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// appWidgetId defaults to -1, the value a row gets when no widget id is given.
			db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, intent TEXT,"
					+ " container INTEGER, screen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER,"
					+ " spanY INTEGER, itemType INTEGER, appWidgetId INTEGER NOT NULL DEFAULT -1, icon BLOB)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
