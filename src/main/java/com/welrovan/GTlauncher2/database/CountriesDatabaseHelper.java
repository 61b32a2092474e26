/*
 * Creates and versions the SQLite file "countries.db", which holds country and city tables in
 * three sets (plain, _de, _cn) plus five weather tables. The Android helper calls onCreate when
 * the file is first made and onUpgrade when the stored version differs from 1. DatabaseManager
 * builds this helper and asks it for connections.
 */
package com.welrovan.GTlauncher2.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Countries Database Helper. */
public final class CountriesDatabaseHelper extends SQLiteOpenHelper {
	final DatabaseManager owner;

	/** The Countries database Helper constructor. */
	public CountriesDatabaseHelper(DatabaseManager dao, Context context) {
		// Version 1 is the value the framework compares with the stored version to decide whether
		// onUpgrade runs; null selects the default cursor factory.
		super(context, "countries.db", null, 1);
		this.owner = dao;
	}

	/** Init countries tables. */
	@Override
	public void onCreate(final SQLiteDatabase db) {
		// Country and city tables get an autoincrement integer key, and the _de and _cn pairs
		// repeat the same columns.
		db.execSQL("CREATE TABLE  tb_countries (code INTEGER PRIMARY KEY AUTOINCREMENT,country TEXT,iso TEXT);");
		db.execSQL("CREATE TABLE  tb_cities (code INTEGER PRIMARY KEY AUTOINCREMENT,woeid TEXT,country_iso TEXT,city TEXT);");

		db.execSQL("CREATE TABLE  tb_countries_de (code INTEGER PRIMARY KEY AUTOINCREMENT,country TEXT,iso TEXT);");
		db.execSQL("CREATE TABLE  tb_cities_de (code INTEGER PRIMARY KEY AUTOINCREMENT,woeid TEXT,country_iso TEXT,city TEXT);");

		db.execSQL("CREATE TABLE  tb_countries_cn (code INTEGER PRIMARY KEY AUTOINCREMENT,country TEXT,iso TEXT);");
		db.execSQL("CREATE TABLE  tb_cities_cn (code INTEGER PRIMARY KEY AUTOINCREMENT,woeid TEXT,country_iso TEXT,city TEXT);");

		// The five weather tables have no primary key or unique constraint, so repeated inserts
		// for one woeid leave several rows.
		db.execSQL("CREATE TABLE  tb_yweatherforcast (woeid TEXT,title TEXT,pubDate TEXT);");
		db.execSQL("CREATE TABLE  tb_ylocation (woeid TEXT,city TEXT,country TEXT);");
		db.execSQL("CREATE TABLE  tb_yunits (woeid TEXT,temperature TEXT);");
		db.execSQL("CREATE TABLE  tb_ycondition (woeid TEXT,text TEXT,temp TEXT,code INTEGER,date TEXT);");
		db.execSQL("CREATE TABLE  tb_yweather (id INTEGER,code INTEGER,woeid TEXT,text TEXT,day TEXT,date TEXT,high TEXT,low TEXT);");

	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
			final int newVersion) {

		// An upgrade drops every table that onCreate makes and rebuilds them empty, so all stored
		// rows are lost. "if exists" keeps a drop from failing when a table is absent.
		db.execSQL("drop table if exists tb_countries");
		db.execSQL("drop table if exists tb_cities");

		db.execSQL("drop table if exists tb_countries_de");
		db.execSQL("drop table if exists tb_cities_de");

		db.execSQL("drop table if exists tb_countries_cn");
		db.execSQL("drop table if exists tb_cities_cn");

		db.execSQL("drop table if exists tb_yweatherforcast");
		db.execSQL("drop table if exists tb_yweather");
		db.execSQL("drop table if exists tb_ylocation");
		db.execSQL("drop table if exists tb_yunits");
		db.execSQL("drop table if exists tb_ycondition");

		onCreate(db);
	}

}
