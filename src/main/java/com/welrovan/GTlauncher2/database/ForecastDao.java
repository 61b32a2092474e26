/*
 * Keeps one row per forecast day in the table tb_yweather, keyed by a woeid column plus an integer
 * id, using the database handles from DatabaseManager. insert writes one Forecast, and update
 * rewrites the row matched by woeid and id. queryByWoeid loads every row for a woeid into Forecast
 * objects through readForecasts. Reads end by closing the cursor and then both handles in
 * closeDatabases, so later calls request handles from DatabaseManager afresh.
 */
package com.welrovan.GTlauncher2.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrovan.GTlauncher2.weather.model.Forecast;

import java.util.ArrayList;

public final class ForecastDao {
	/**
	 * Context handed to DatabaseManager on every handle request.
	 */
	private Context context;

	public ForecastDao(Context context) {
		this.context = context;
	}

	/**
	 * Writes all eight columns, with id and code as integers and the rest as strings. update later
	 * matches on the woeid and id pair, so two forecasts stored for one woeid need distinct ids to
	 * be updated separately.
	 */
	public final void insert(Forecast forecast) {	
		ContentValues contentvalues = new ContentValues();
		contentvalues.put("id", Integer.valueOf(forecast.getId()));  
		contentvalues.put("woeid", forecast.getWoeid());
		contentvalues.put("code", Integer.valueOf(forecast.getCode()));
		contentvalues.put("text", forecast.getText());
		contentvalues.put("day", forecast.getDay());
		contentvalues.put("date", forecast.getDate());
		contentvalues.put("high", forecast.getHigh());
		contentvalues.put("low", forecast.getLow());
		SQLiteDatabase sqlitedatabase = DatabaseManager.getInstance().openWritableDatabase(context);
		sqlitedatabase.insert("tb_yweather", null, contentvalues);
	}

	/**
	 * The row with the woeid argument and the forecast's id gets these values; the forecast's own
	 * woeid is only written, not matched.
	 */
	public final void update(Forecast forecast, String woeid) {
		ContentValues contentvalues = new ContentValues();
		contentvalues.put("id", Integer.valueOf(forecast.getId()));  
		contentvalues.put("woeid", forecast.getWoeid());
		contentvalues.put("code", Integer.valueOf(forecast.getCode()));
		contentvalues.put("text", forecast.getText());
		contentvalues.put("day", forecast.getDay());
		contentvalues.put("date", forecast.getDate());
		contentvalues.put("high", forecast.getHigh());
		contentvalues.put("low", forecast.getLow());
		SQLiteDatabase sqlitedatabase = DatabaseManager.getInstance().openWritableDatabase(context);
		// The woeid argument is turned into text with toString, so a null woeid throws
		// NullPointerException here before anything is written.
		sqlitedatabase.update("tb_yweather", contentvalues, "woeid=? and id=?", new String[] { woeid.toString(), String.valueOf(forecast.getId()) });
	}

	private void closeDatabases() {
		if (DatabaseManager.getInstance().openWritableDatabase(context) != null
				|| DatabaseManager.getInstance().openReadableDatabase(context) != null) {
			DatabaseManager.getInstance().openWritableDatabase(context).close();
			DatabaseManager.getInstance().openReadableDatabase(context).close();
		}
	}

	/**
	 * Maps each cursor row to a Forecast in cursor order, reading id and code as ints and the
	 * other six columns as strings. When the cursor has no rows it returns null, not an empty
	 * list; the cursor is closed on both paths.
	 */
	private ArrayList readForecasts(Cursor cursor) {
		int count = cursor.getCount();
		if (count != 0 && cursor.moveToFirst()) {
			ArrayList list = new ArrayList();
			for (int index = 0; index < count; index++) {
				Forecast forecast = new Forecast();
				forecast.setId(cursor.getInt(cursor.getColumnIndex("id")));
				forecast.setCode(cursor.getInt(cursor.getColumnIndex("code")));
				forecast.setWoeid(cursor.getString(cursor.getColumnIndex("woeid")));
				forecast.setText(cursor.getString(cursor.getColumnIndex("text")));
				forecast.setDay(cursor.getString(cursor.getColumnIndex("day")));
				forecast.setDate(cursor.getString(cursor.getColumnIndex("date")));
				forecast.setHigh(cursor.getString(cursor.getColumnIndex("high")));
				forecast.setLow(cursor.getString(cursor.getColumnIndex("low")));
				list.add(forecast);
				cursor.moveToNext();
			}
			cursor.close();
			closeDatabases();
			return list;
		}
		cursor.close();
		return null;
	}

	/**
	 * Returns every forecast row stored under the woeid, or null when there is none, so callers
	 * must check for null before calling size or iterating. The query has no ordering clause, so
	 * rows come in whatever order the query yields.
	 */
	public final ArrayList queryByWoeid(String woeid) {	
		SQLiteDatabase sqlitedatabase = DatabaseManager.getInstance().openReadableDatabase(context);
		ArrayList list = readForecasts(sqlitedatabase.query("tb_yweather", null, "woeid=?",
				new String[] { String.valueOf(woeid) }, null, null, null));
		closeDatabases();
		return list;
	}
}
