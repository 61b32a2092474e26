/*
 * Keeps one lazily created instance and one cached SQLite connection that every DAO shares. Each
 * open call reuses that connection while it is open. Once it has been closed, the next call builds
 * a fresh CountriesDatabaseHelper to reopen it.
 */
package com.welrovan.GTlauncher2.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** The database access singleton. */
public class DatabaseManager {
  /** The DAO single instance. */
  private static DatabaseManager instance = null;

  private SQLiteDatabase database;

  private CountriesDatabaseHelper helper;

  public static DatabaseManager getInstance() {
    if (instance == null) {
      synchronized (DatabaseManager.class) {
        if (instance == null) {
          instance = new DatabaseManager();
        }
      }
    }
    return instance;
  }

  public SQLiteDatabase openWritableDatabase(final Context context) {
    // A connection that is still open is returned as is, even one first opened by
    // openReadableDatabase.
    if (database == null || !database.isOpen()) {
      helper = new CountriesDatabaseHelper(this, context);
      database = helper.getWritableDatabase();
    }
    return database;
  }


  public SQLiteDatabase openReadableDatabase(final Context context) {
    if (database == null || !database.isOpen()) {
      helper = new CountriesDatabaseHelper(this, context);
      database = helper.getReadableDatabase();
    }
    return database;
  }
}
