package com.welrovan.GTlauncher2.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

	public final class TabDatabaseHelper extends SQLiteOpenHelper {
		public TabDatabaseHelper(Context context, String databaseName, int databaseVersion)	{
		super(context, databaseName, null, databaseVersion);
		}
	/**
	 * Creates the table that stores the tab names.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db)	{
			// AUTOINCREMENT stops tabId values from being reused after rows are deleted.
			String tabstable = "CREATE TABLE IF NOT EXISTS tabname (tabId INTEGER PRIMARY KEY AUTOINCREMENT, tab_name TEXT NULL)";
			db.execSQL(tabstable);
	} //end method
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	// execSQL runs a single statement, so drop and create are executed separately
	String sqlString = "DROP TABLE IF EXISTS tabname";
	// Any version change runs this, so every stored tab name is lost. The create statement below
	// must stay identical to the one in onCreate.
	db.execSQL(sqlString);
	sqlString = "CREATE TABLE IF NOT EXISTS tabname (tabId INTEGER PRIMARY KEY AUTOINCREMENT, tab_name TEXT NULL)";
	db.execSQL(sqlString);
	} //end method
} //end class
