/*
 * Stores and reads unit rows in tb_yunits over the connection DatabaseManager shares. Each row
 * pairs the unit value, kept in the woeid column, with a temperature string. findByWoeid matches
 * on that column, builds Units objects through readCursor, and closes the connection before
 * returning.
 */
package com.welrovan.GTlauncher2.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.welrovan.GTlauncher2.weather.model.Units;

import java.util.ArrayList;

/** WeatherUnitsDao. */
public final class WeatherUnitsDao {

  private Context context;

  public WeatherUnitsDao(Context context) {
    this.context = context;
  }

  public void insert(Units units) {
    ContentValues values = new ContentValues();
    // The unit value is the row key that update and findByWoeid match against.
    values.put("woeid", units.getUnit());
    values.put("temperature", units.getTemperature());
    DatabaseManager.getInstance().openWritableDatabase(context)
            .insert("tb_yunits", null, values);
  }


  public void update(Units units, String unit) {
    ContentValues values = new ContentValues();
    values.put("woeid", units.getUnit());
    values.put("temperature", units.getTemperature());
    // All rows whose woeid equals the unit argument are rewritten, key included.
    DatabaseManager.getInstance().openWritableDatabase(context)
            .update("tb_yunits", values, "woeid=?", new String[] {unit});
  }


  private void closeDatabases() {

    // Each open call reopens a closed shared connection, so this opens it before closing.
    // Afterwards the cached connection is closed.
    if (DatabaseManager.getInstance().openWritableDatabase(context) != null || DatabaseManager.getInstance().openReadableDatabase(context) != null) {
      DatabaseManager.getInstance().openWritableDatabase(context).close();
      DatabaseManager.getInstance().openReadableDatabase(context).close();
    }
  }

  private ArrayList readCursor(final Cursor cursor) {
    int length = cursor.getCount();
    // An empty cursor gives null, not an empty list.
    if (length == 0 || !cursor.moveToFirst()) {
      cursor.close();
      return null;
    }
    ArrayList list = new ArrayList();
    for (int j = 0; j < length; j++) {
      Units units = new Units();
      units.setUnit(cursor.getString(cursor.getColumnIndex("woeid")));
      units.setTemperature(cursor.getString(cursor.getColumnIndex("temperature")));
      list.add(units);
      cursor.moveToNext();
    }
    cursor.close();
    closeDatabases();
    return list;
  }

  public Units findByWoeid(final String unit) {
    Cursor cursor = DatabaseManager.getInstance().openReadableDatabase(context).query("tb_yunits", null, "woeid=?", new String[] {unit}, null, null, null);
    ArrayList list = readCursor(cursor);
    Units units = new Units();
    // Among duplicate rows the last match wins. If none matched, the placeholder's null unit makes
    // the method return null.
    if (list != null && list.size() > 0) {
      for (int i = 0; i < list.size(); i++) {
        if (((Units) list.get(i)).getUnit().equals(unit))
          units = (Units) list.get(i);
      }
    }

    if (units == null || units.getUnit() == null || units.getUnit().equals(""))
      units = null;
    closeDatabases();
    return units;
  }


}
