/*
 * Stores and reads weather condition rows in tb_ycondition over the connection DatabaseManager
 * shares. insert and update copy five fields from a Condition and put its summary in the woeid
 * column. findByWoeid queries that column, turns the cursor into Condition objects through
 * readCursor, and closes the connection before returning, so the next call reopens it.
 */
package com.welrovan.GTlauncher2.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.welrovan.GTlauncher2.weather.model.Condition;

import java.util.ArrayList;

/** WeatherConditionDao. */
public final class WeatherConditionDao {

	private Context context;

	public WeatherConditionDao(Context context) {
		this.context = context;
	}

	public void insert(Condition condition) {
		ContentValues values = new ContentValues();
		// The woeid column holds the condition's summary, and findByWoeid matches on this same
		// value.
		values.put("woeid", condition.getSummary());
		values.put("text", condition.getText());
		values.put("temp", condition.getTemp());
		values.put("date", condition.getDate());
		values.put("code", condition.getCode());
		DatabaseManager.getInstance().openWritableDatabase(context)
				.insert("tb_ycondition", null, values);
	}

	public void update(Condition condition, String code) {
		ContentValues values = new ContentValues();
		values.put("woeid", condition.getSummary());
		values.put("text", condition.getText());
		values.put("temp", condition.getTemp());
		values.put("date", condition.getDate());
		values.put("code", condition.getCode());
		// Every row whose woeid equals code is overwritten, woeid included, so a changed summary
		// re-keys those rows.
		DatabaseManager.getInstance().openWritableDatabase(context)
				.update("tb_ycondition", values, "woeid=?", new String[] {code});
	}

	private void closeDatabases() {

		// Each open call reopens the shared connection if it is closed, so this check opens it.
		// After both close calls, the cached connection is closed.
		if (DatabaseManager.getInstance().openWritableDatabase(context) != null
				|| DatabaseManager.getInstance().openReadableDatabase(context) != null) {
			DatabaseManager.getInstance().openWritableDatabase(context).close();
			DatabaseManager.getInstance().openReadableDatabase(context).close();
		}
	}

	private ArrayList readCursor(final Cursor cursor) {
		int length = cursor.getCount();
		// An empty result gives null, not an empty list.
		if (length == 0 || !cursor.moveToFirst()) {
			cursor.close();
			return null;
		}
		ArrayList list = new ArrayList();
		for (int j = 0; j < length; j++) {
			Condition condition = new Condition();
			condition.setSummary(cursor.getString(cursor
					.getColumnIndex("woeid")));
			condition.setText(cursor.getString(cursor.getColumnIndex("text")));
			condition.setTemp(cursor.getString(cursor.getColumnIndex("temp")));
			condition.setDate(cursor.getString(cursor.getColumnIndex("date")));
			condition.setCode(cursor.getInt(cursor.getColumnIndex("code")));
			list.add(condition);
			cursor.moveToNext();
		}
		cursor.close();
		closeDatabases();
		return list;
	}

	public Condition findByWoeid(final String woeid) {

		Cursor cursor = DatabaseManager.getInstance()
				.openReadableDatabase(context)
				.query("tb_ycondition", null, "woeid=?", new String[] {woeid}, null, null, null);

		ArrayList list = readCursor(cursor);
		Condition condition = new Condition();
		// When several rows share the woeid, the last one read wins.
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (((Condition) list.get(i)).getSummary().equals(woeid))
					condition = (Condition) list.get(i);
			}
		}

		// When no row is found, the placeholder has a null summary, so null is returned instead.
		if (condition == null || condition.getSummary() == null || condition.getSummary().equals(""))
			condition = null;
		closeDatabases();
		return condition;
	}

}
