/*
 * Stores and reads location rows in tb_ylocation over the connection DatabaseManager shares.
 * insert and update copy city, country and the timezone, which goes in the woeid column.
 * findByWoeid queries that column, builds Location objects through readCursor, and closes the
 * connection before returning, so the next call reopens it.
 */
package com.welrovan.GTlauncher2.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.welrovan.GTlauncher2.weather.model.Location;

import java.util.ArrayList;

/** WeatherLocationDao. */
public final class WeatherLocationDao {

  private Context context;

  public WeatherLocationDao(Context context) {
    this.context = context;
  }

  public void insert(Location location) {
    ContentValues values = new ContentValues();
    // The timezone is the row key: findByWoeid and update both match the woeid column against it.
    values.put("woeid", location.getTimezone());
    values.put("city", location.getCity());
    values.put("country", location.getCountry());
    DatabaseManager.getInstance().openWritableDatabase(context)
            .insert("tb_ylocation", null, values);
  }


  public void update(Location location, String timezone) {
    ContentValues values = new ContentValues();
    values.put("woeid", location.getTimezone());
    values.put("city", location.getCity());
    values.put("country", location.getCountry());
    // Each row whose woeid equals the timezone argument is overwritten, key included.
    DatabaseManager.getInstance().openWritableDatabase(context)
            .update("tb_ylocation", values, "woeid=?", new String[] {timezone});
  }


  private void closeDatabases() {

    // Opening first reopens a closed shared connection, so the check finds one to close. Both
    // close calls end with the cached connection closed.
    if (DatabaseManager.getInstance().openWritableDatabase(context) != null || DatabaseManager.getInstance().openReadableDatabase(context) != null) {
      DatabaseManager.getInstance().openWritableDatabase(context).close();
      DatabaseManager.getInstance().openReadableDatabase(context).close();
    }
  }

  private ArrayList readCursor(final Cursor cursor) {
    int length = cursor.getCount();
    // When no rows match, the result is null rather than an empty list.
    if (length == 0 || !cursor.moveToFirst()) {
      cursor.close();
      return null;
    }
    ArrayList list = new ArrayList();
    for (int j = 0; j < length; j++) {
      Location location = new Location();
      location.setTimezone(cursor.getString(cursor.getColumnIndex("woeid")));
      location.setCity(cursor.getString(cursor.getColumnIndex("city")));
      location.setCountry(cursor.getString(cursor.getColumnIndex("country")));
      list.add(location);
      cursor.moveToNext();
    }
    cursor.close();
    closeDatabases();
    return list;
  }

  public Location findByWoeid(final String timezone) {

    Cursor cursor = DatabaseManager.getInstance().openReadableDatabase(context).query("tb_ylocation", null, "woeid=?", new String[] {timezone}, null, null, null);

    ArrayList list = readCursor(cursor);
    Location location = new Location();
    // Duplicate rows for one timezone resolve to the last one read. When none match, the
    // placeholder's null timezone makes the result null.
    if (list != null && list.size() > 0) {
      for (int i = 0; i < list.size(); i++) {
        if (((Location) list.get(i)).getTimezone().equals(timezone))
          location = (Location) list.get(i);
      }
    }

    if (location == null || location.getTimezone() == null || location.getTimezone().equals(""))
      location = null;
    closeDatabases();
    return location;
  }

}
