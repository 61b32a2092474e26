package com.welrovan.GTlauncher2.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

public final class DbManager {

    private static SQLiteDatabase database;
    private static TabDatabaseHelper openHelper;
    private static String dbName = "gtlaunchertab.db";
    /**
     * Raising this number makes the helper run onUpgrade, which drops and recreates the tab table
     * and discards its rows.
     */
    private static int dbVersion = 9;

    /**
     * Function to get the writable database.
     *
     * @return - the database handler
     */
    public static SQLiteDatabase getWritableDb(Context context) {
        // Both getters share one static handle, so whichever runs first decides how the database
        // is opened.
        if (database == null) {
            openHelper = new TabDatabaseHelper(context, dbName, dbVersion);
            database = openHelper.getWritableDatabase();
        } else if (!database.isOpen()) {
            reopenDb(context);
        }
        return database;
    }

    /**
     * Function to get the readable database.
     *
     * @return - the database handler
     */
    public static SQLiteDatabase getReadableDb(Context context) {
        if (database == null) {
            openHelper = new TabDatabaseHelper(context, dbName, dbVersion);
            database = openHelper.getReadableDatabase();
        } else if (!database.isOpen()) {
            reopenDb(context);
        }
        return database;
    }

    /**
     * Function to reopen the database and get its handler.
     */
    private static void reopenDb(Context context) {
        openHelper = new TabDatabaseHelper(context, dbName, dbVersion);
        // Try to get a writable db.
        try {
            // If the readable open here also fails, its SQLiteException reaches the caller of the
            // getter.
            database = openHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            // Get a readable db handler.
            database = openHelper.getReadableDatabase();
        }
    }
}
