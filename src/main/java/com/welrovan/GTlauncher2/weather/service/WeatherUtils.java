/*
 * Shared weather helpers plus process-wide static state such as loading, failed, cityNotFound and
 * retryCount, which other code reads and sets; WeatherXmlHandler, for one, sets cityNotFound. An
 * instance wraps a Context for the stored woeid in SharedPreferences, for toasts and for the
 * network check. Static methods map a condition code to an int from a fixed table, and convert and
 * format high and low temperatures into the display unit held in temperatureUnit. Others format
 * the current time and date.
 */
package com.welrovan.GTlauncher2.weather.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class WeatherUtils {
	
	private final static String PREFERENCE_NAME = "v9Weather_DedaultCity";
	private final static String WOEID = "v9Weathers_Woeid";
	/**
	 * Display unit that formatTemperatures converts to; only C, c, F and f are recognized. With
	 * any other value and a source unit that differs, the result is 0 with an empty unit and sign.
	 */
	public static String temperatureUnit = "C";
	public static boolean loading = false;
	public static boolean updating = false;
	public static boolean failed = false;
	/**
	 * WeatherXmlHandler sets this to true when accumulated element text is exactly "City not
	 * found".
	 */
	public static boolean cityNotFound = false;
	public static boolean useDefaultCity = false;
	public static String currentCity = null;
	public static boolean refreshing = false;
	public static int retryCount = 0;
	/**
	 * Fallback returned by getSavedWoeid when no woeid has been saved; the value is read at call
	 * time, so changing this field changes later fallbacks.
	 */
	public static String defaultWoeid = "2459115";
	
	private Context context;
	
	public WeatherUtils(Context context) {
		this.context = context;
	}
	
	/**
	 * commit writes synchronously and blocks the calling thread until the preference is stored.
	 */
	public final void saveWoeid(String woeid) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putString(WOEID, woeid);
		editor.commit();
	}
	
	public final String getSavedWoeid() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		return sharedPreferences.getString(WOEID, defaultWoeid);
	}
	
	/**
	 * getWeatherIcon reads entry code - 1, so the first entry serves code 1.
	 */
	private final static int[] weatherIcons = new int[] {
        2130837574, 2130837579, 2130837580, 2130837583, 2130837586, 2130837586, 2130837586,
        2130837582, 2130837582, 2130837581, 2130837581, 2130837581, 2130837586, 2130837585, 2130837584, 2130837585,
        2130837578, 2130837586, 2130837587, 2130837577, 2130837576, 2130837577, 2130837579, 2130837579, 2130837575,
        2130837576, 2130837576, 2130837576, 2130837576, 2130837576, 2130837588, 2130837589, 2130837588, 2130837589,
        2130837586, 2130837589, 2130837580, 2130837580, 2130837580, 2130837583, 2130837584, 2130837584, 2130837588,
        2130837576, 2130837583, 2130837585, 2130837583 };
 
    /**
     * Codes 1 through weatherIcons.length - 1 (46 for this table) return entry code - 1; for
     * example, code 3 gives the third entry. A code of 0, any negative code and anything above 46
     * return the single fallback value.
     */
    public static int getWeatherIcon(final int code)
    {
        if (code > weatherIcons.length - 1 || code <= 0) {
        	return 2130837709;
        } else {
        	return weatherIcons[code - 1];
        }
    }
    
	/**
	 * Looks the text up by resource id and shows it as a short toast; Toast needs a thread with a
	 * Looper, normally the main thread.
	 */
	public final void showToast(final int strId) {
		String str = context.getResources().getString(strId);
		Toast.makeText(context, str ,Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns {high, low, unit, sign} as strings, converting when the source unit temperatureUnit2
	 * differs from the static display unit; both are compared case-insensitively, for C and F
	 * only. C to F example: 20 gives (int)(32.0 + 36.0) = 68. When tv is non-null it shows
	 * "high~low" followed by the sign. Integer.parseInt throws NumberFormatException on input that
	 * is not an integer.
	 */
	public static String[] formatTemperatures(String highF, String lowF, String temperatureUnit2, TextView tv) {		
		// This local shadows the static field of the same name, which is why the checks below name
		// the static one through the class.
		String temperatureUnit = "";
		String temperatureFlag = "";
		int high = 0;
		int low = 0;
		if ((WeatherUtils.temperatureUnit.equals("C") || WeatherUtils.temperatureUnit.equals("c")) 
				&& (temperatureUnit2.equals("C")||temperatureUnit2.equals("c"))) {
			high = Integer.parseInt(highF);
			low = Integer.parseInt(lowF);
			temperatureUnit = "C";
			temperatureFlag = "\u2103";
		}else if((WeatherUtils.temperatureUnit.equals("F")||WeatherUtils.temperatureUnit.equals("f"))
				&&(temperatureUnit2.equals("F")||temperatureUnit2.equals("f"))){
			high = Integer.parseInt(highF);
			low = Integer.parseInt(lowF);
			temperatureUnit = "F";
			temperatureFlag = "\u2109";
		}else {
			if (WeatherUtils.temperatureUnit.equals("F") || WeatherUtils.temperatureUnit.equals("f")) {
				int highC = Integer.parseInt(highF);
				int lowC = Integer.parseInt(lowF);
				// The cast truncates toward zero: -1 gives 32.0 - 1.8 = 30.2, which becomes 30.
				high = (int) (32.0 + highC * 1.8);
				low = (int) (32.0 + lowC * 1.8);
				temperatureUnit = "F";
				temperatureFlag = "\u2109";
			} else if (WeatherUtils.temperatureUnit.equals("C") || WeatherUtils.temperatureUnit.equals("c")) {
				int highF1 = Integer.parseInt(highF);
				int lowF1 = Integer.parseInt(lowF);
				// Integer math truncates toward zero: 50 gives 18 * 5 / 9 = 10, 33 gives 5 / 9 =
				// 0, and 0 gives -160 / 9 = -17.
				high = (highF1 - 32) * 5 / 9;
				low = (lowF1 - 32) * 5 / 9;
				temperatureUnit = "C";
				temperatureFlag = "\u2103";
			}
		}
		if (tv != null) {
			tv.setText(high + "~" + low + temperatureFlag);
		}	
		return new String[] {String.valueOf(high), String.valueOf(low), temperatureUnit, temperatureFlag};
	}
	
	/**
	 * True when there is an active network that reports itself available; getActiveNetworkInfo
	 * returns null when no network is active.
	 */
	public final boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isAvailable();
	}
	
	/**
	 * Hours in 24-hour form and minutes, zero-padded as in 09:05, in the default time zone.
	 */
	public static String getCurrentTime() {
		Date date = Calendar.getInstance().getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		return sdf.format(date);
	}
	
	/**
	 * Calendar months are zero-based, hence the + 1. Month and day are not padded, so the fourth
	 * day of March comes out as "3.4." followed by the year.
	 */
	public static String getCurrentDate() {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DATE);
		return month + "." + day + "." + year;
	}
	
}
