/*
 * Stores and reads channel headers (woeid, title, pubDate) in the table tb_yweatherforcast, using
 * the database handles that DatabaseManager hands out. insert and update write the same three
 * column values. findByWoeid queries by woeid, turns the rows into Channel objects through
 * readChannels, and returns the last match or null. Each read ends with closeDatabases, which
 * closes both the writable and the readable handle, so every public method requests its handle
 * from DatabaseManager anew.
 */
package com.welrovan.GTlauncher2.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrovan.GTlauncher2.weather.model.Channel;

import java.util.ArrayList;

public final class ChannelDao {
	/**
	 * Context handed to DatabaseManager on every handle request.
	 */
	private Context context;

	public ChannelDao(Context context) {
		this.context = context;
	}

	/**
	 * Only woeid, title and pubDate are written; the Channel's location, units, condition and
	 * forecasts are not stored in this table.
	 */
	public final void insert(Channel channel) {	
		ContentValues values = new ContentValues();
		values.put("woeid", channel.getWoeid());
		values.put("title", channel.getTitle());
		values.put("pubDate", channel.getPubDate());
		SQLiteDatabase sqlitedatabase = DatabaseManager.getInstance().openWritableDatabase(context);
		sqlitedatabase.insert("tb_yweatherforcast", null, values);
	}

	/**
	 * Rows whose woeid column equals the woeid argument get all three values, so a row's stored
	 * woeid can change to the channel's own woeid. When no row matches, nothing is written and no
	 * row is added.
	 */
	public final void update(Channel channel, String woeid) {	
		ContentValues values = new ContentValues();
		values.put("woeid", channel.getWoeid());
		values.put("title", channel.getTitle());
		values.put("pubDate", channel.getPubDate());
		SQLiteDatabase sqlitedatabase = DatabaseManager.getInstance().openWritableDatabase(context);
		sqlitedatabase.update("tb_yweatherforcast", values, "woeid=?", new String[] { String.valueOf(woeid) });
	}

	private void closeDatabases() {
		if (DatabaseManager.getInstance().openWritableDatabase(context) != null
				|| DatabaseManager.getInstance().openReadableDatabase(context) != null) {
			DatabaseManager.getInstance().openWritableDatabase(context).close();
			DatabaseManager.getInstance().openReadableDatabase(context).close();
		}
	}

	/**
	 * Builds one Channel per cursor row, in cursor order, with woeid, title and pubDate filled. An
	 * empty cursor, or one that cannot move to its first row, is closed and yields null rather
	 * than an empty list, so callers must test for null.
	 */
	private ArrayList readChannels(Cursor cursor) {
		int count = cursor.getCount();
		if (count != 0 && cursor.moveToFirst()) {
			ArrayList list = new ArrayList();
			for (int index = 0; index < count; index++) {
				Channel channel = new Channel();
				channel.setWoeid(cursor.getString(cursor.getColumnIndex("woeid")));
				channel.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				channel.setPubDate(cursor.getString(cursor.getColumnIndex("pubDate")));
				list.add(channel);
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
	 * Returns a Channel only when a row carries exactly this woeid and that woeid is non-empty.
	 * With several matching rows, the last one in cursor order wins.
	 */
	public final Channel findByWoeid(String woeid) {	
		SQLiteDatabase sqlitedatabase = DatabaseManager.getInstance().openReadableDatabase(context);
		ArrayList list = readChannels(sqlitedatabase.query("tb_yweatherforcast", null, "woeid=?",
				new String[] { String.valueOf(woeid) }, null, null, null));
		// A fresh Channel stands in when nothing matches; its null woeid makes the check below
		// turn it into null.
		Channel channel = new Channel();
		if (list != null && list.size() > 0) {
			for (int index = 0; index < list.size(); index++) {
				if (((Channel) list.get(index)).getWoeid().equals(woeid)) {
					channel = (Channel) list.get(index);
				}
			}
		}
		if (channel == null || channel.getWoeid() == null || channel.getWoeid().equals("")) {
			channel = null;
		}
		closeDatabases();
		return channel;
	}
}
