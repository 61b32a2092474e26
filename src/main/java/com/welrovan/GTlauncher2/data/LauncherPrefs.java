/*
 * Reads and writes launcher settings kept in one private SharedPreferences file,
 * "com.welrovan.GTlauncher2_preferences", which every getter and getEditor open by the same name
 * and mode. Each getter falls back to either a hard-coded value or an app resource default when
 * its key has never been written. Setters get an editor through getEditor, put one value and
 * commit at once, so each setter call is its own write. Several settings are stored as strings and
 * parsed to int, grid sizes are stored with an offset of three, and background alphas are stored
 * as percentages and converted when read.
 */
package com.welrovan.GTlauncher2.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Environment;

import com.welrovan.GTlauncher2.R;

public final class LauncherPrefs {
	 /**
	  * These paths are built once, when the class is first loaded, from the Environment
	  * directories at that moment. Later changes to storage locations are not reflected until the
	  * process restarts.
	  */
	 public static final String externalDir = Environment.getExternalStorageDirectory().getPath( ) + "/Android/data/com.welrovan.GTlauncher2/";
	 public static final String databaseDir = Environment.getDataDirectory().getPath( ) + "/data/com.welrovan.GTlauncher2/databases/";
	 public static final String prefsDir =    Environment.getDataDirectory().getPath( ) + "/data/com.welrovan.GTlauncher2/shared_prefs/";

	/**
	 * Twelve keys accepted by isKnownPrefKey. This is a subset of the keys the getters read; for
	 * example, key_screen_count and key_drawer_bg_color are read below but are not in this list.
	 */
	private static final String[] preferenceKeys = { 
		"key_uiHideLabels",
		"key_desktopColumns",
		"key_desktopRows",
		"key_drawerColumns",
		"key_drawerRows",
		"key_folder_bg_type",
		"key_folder_bg_color",
		"key_folder_bg_Alpha",
		"key_folder_uiHideLabels",
		"key_folder_title_hide", 
		"key_theme_color", 
		"key_default_icon"
		};

	/**
	 * Scans the array in order and stops at the first match. Because equals is called on the array
	 * entry, a null key returns false instead of throwing. For example, "key_desktopRows" returns
	 * true and "key_rollSpeed" returns false.
	 */
	public static boolean isKnownPrefKey(final String key) {
		boolean known = false;
		for (int idx = 0; idx < preferenceKeys.length; idx++) {
			if (preferenceKeys[idx].equals(key)) {
				known = true;
				break;
			}
		}
		return known;
	}

	/**
	 * Uses the same file name and mode as the getters, so values written here are the ones they
	 * read back. A change takes effect only once commit or apply is called on the returned editor.
	 */
	private static Editor getEditor(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.edit();
	}

	/**
	 * Returns 5 when the count has never been stored.
	 */
	public static int getScreenCount(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getInt("key_screen_count", 5);
	}

	/**
	 * commit writes synchronously and returns a success flag, which is ignored here and in every
	 * other setter.
	 */
	public static void setScreenCount(final Context context, final int count) {
		final Editor editor = getEditor(context);
		editor.putInt("key_screen_count", count).commit();
	}

	/**
	 * Returns 2 when no default screen has been stored. No check is made against getScreenCount,
	 * so any int comes back as stored.
	 */
	public static int getDefaultScreen(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getInt("key_default_screen", 2);
	}

	public static void setDefaultScreen(final Context context, final int screen) {
		final Editor editor = getEditor(context);
		editor.putInt("key_default_screen", screen).commit();
	}

	/**
	 * The value is stored as a string, and the resource default is also a string, so both pass
	 * through Integer.valueOf. Any non-numeric text makes this throw NumberFormatException. The
	 * same pattern holds for every getter below that reads with getString and returns an int.
	 */
	public static int getReceiverStyle(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		String style = sharedPrefs.getString("key_receiver_style", context.getResources().getString(R.string.pref_notif_receiver_style_default));
		return Integer.valueOf(style);
	}

	public static int getReceiverPosition(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		String position = sharedPrefs.getString("key_receiver_position", context.getResources().getString(R.string.pref_notif_receiver_position_default));
		return Integer.valueOf(position);
	}

	public static boolean getNotifReceiverPhone(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		// A missing key falls back to a boolean resource, so defaults can differ per resource
		// configuration. The other receiver flags and wallpaper scrolling do the same.
		return sharedPrefs.getBoolean("key_notif_receiver_phone", context.getResources().getBoolean(R.bool.pref_notif_receiver_phone_default));
	}

	public static boolean getNotifReceiverSms(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getBoolean("key_notif_receiver_sms", context.getResources().getBoolean(R.bool.pref_notif_receiver_sms_default));
	}

	public static boolean getNotifReceiverGmail(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getBoolean("key_notif_receiver_gmail", context.getResources().getBoolean(R.bool.pref_notif_receiver_gmail_default));
	}

	public static void setNotifReceiverGmail(final Context context, boolean enable) {
		final Editor editor = getEditor(context);
		editor.putBoolean("key_notif_receiver_gmail", enable).commit();
	}

	public static boolean getWallpaperScrolling(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getBoolean("key_wallpaper_scrolling", context.getResources().getBoolean(R.bool.pref_wallpaper_scrolling_default));
	}

	public static boolean getUiHideLabels(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getBoolean("key_uiHideLabels", false);
	}

	/**
	 * The stored value is an offset, and three is added on read. For example, a stored 0 gives 3
	 * columns and a stored 2 gives 5. The resource default gets the same +3.
	 */
	public static int getDesktopColumns(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getInt("key_desktopColumns",	context.getResources().getInteger(R.integer.pref_desktop_columns_default)) + 3;
	}

	public static int getDesktopRows(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		// Uses the same +3 offset as the columns: a stored 1 returns 4 rows.
		return sharedPrefs.getInt("key_desktopRows", context.getResources().getInteger(R.integer.pref_desktop_rows_default)) + 3;
	}

	public static int getDesktopTransitionStyle(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		String style = sharedPrefs.getString("key_desktop_transition_style", context.getResources().getString(R.string.pref_desktop_transition_style_default));
		return Integer.valueOf(style);
	}

	public static int getDesktopSearchbarStatus(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		String status = sharedPrefs.getString("key_desktop_searchbar_status", context.getResources().getString(R.string.pref_desktop_searchbar_status_default));
		return Integer.valueOf(status);
	}

	public static int getDesktopSearchbarStyle(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		String style = sharedPrefs.getString("key_desktop_searchbar_style", context.getResources().getString(R.string.pref_desktop_searchbar_style_default));
		return Integer.valueOf(style);
	}

	public static boolean isDesktopLooping(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getBoolean("key_desktopLooping", false);
	}

	public static boolean isDesktopScreenEdit(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getBoolean("key_desktop_screen_edit", false);
	}

	public static void setDesktopScreenEdit(final Context context, boolean enable) {
		final Editor editor = getEditor(context);
		editor.putBoolean("key_desktop_screen_edit", enable).commit();
	}

	public static int getRollSpeed(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		// Unlike the grid sizes, the roll speed is returned exactly as stored, with no offset.
		return sharedPrefs.getInt("key_rollSpeed", context.getResources().getInteger(R.integer.pref_desktop_roll_duration_default));
	}

	public static int getDrawerColumns(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		// The drawer grid uses the same +3 offset as the desktop grid.
		return sharedPrefs.getInt("key_drawerColumns", context.getResources().getInteger(R.integer.pref_drawer_columns_default)) + 3;
	}

	public static int getDrawerRows(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getInt("key_drawerRows", context.getResources().getInteger(R.integer.pref_drawer_rows_default)) + 3;
	}

	public static int getDrawerBgColor(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getInt("key_drawer_bg_color", context.getResources().getInteger(R.integer.pref_drawer_bg_color_default));
	}

	public static int getDrawerBgAlpha(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		// The stored value is a 0–100 percentage, turned into an inverted 0–255 alpha: 255 −
		// (int)(p / 100 × 255), with the fraction truncated. p = 0 gives 255, p = 40 gives 255 −
		// 102 = 153, and p = 100 gives 0. The result is not clamped, so p = 120 gives −51.
		int alpha = 255 - (int) ((float) sharedPrefs.getInt("key_drawer_bg_Alpha", context.getResources().getInteger(R.integer.pref_drawer_bg_Alpha_default)) / 100.0 * 255.0);
		return alpha;
	}
	
	public static int getDrawerTransitionStyle(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		String style = sharedPrefs.getString("key_drawer_transition_style", context.getResources().getString(R.string.pref_drawer_transition_style_default));
		return Integer.valueOf(style);
	}

	public static boolean isDrawerLooping(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getBoolean("key_drawerLooping", false);
	}

	public static boolean isDockShowIndicator(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		// This dock flag and the divider flag below default to true, while the other boolean flags
		// here default to false.
		return sharedPrefs.getBoolean("key_dock_show_indicator", true);
	}

	public static boolean isDockShowDivider(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getBoolean("key_dock_show_divider", true);
	}

	public static int getFolderBgType(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		// The folder background type is stored as a string and parsed like the other list values,
		// so a non-numeric value throws.
		String type = sharedPrefs.getString("key_folder_bg_type", context.getResources().getString(R.string.pref_folder_bg_type_default));
		return Integer.valueOf(type);
	}

	public static int getFolderBgColor(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getInt("key_folder_bg_color", context.getResources().getInteger(R.integer.pref_folder_bg_color_default));
	}

	public static int getFolderBgAlpha(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		// Uses the same inverted conversion as the drawer alpha. For example, p = 25 gives 25 /
		// 100 × 255 = 63.75, truncated to 63, so 255 − 63 = 192.
		int alpha = 255 - (int) ((float) sharedPrefs.getInt("key_folder_bg_Alpha", context.getResources().getInteger(R.integer.pref_folder_bg_Alpha_default)) / 100.0 * 255.0);
		return alpha;
	}

	public static boolean isFolderUiHideLabels(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getBoolean("key_folder_uiHideLabels", false);
	}

	public static boolean isFolderTitleHide(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getBoolean("key_folder_title_hide", false);
	}

	/**
	 * Reads true until clearFirstStart stores false. No method in this class stores true again.
	 */
	public static boolean isFirstStart(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getBoolean("key_first_start", true);
	}

	public static void clearFirstStart(final Context context) {
		final Editor editor = getEditor(context);
		editor.putBoolean("key_first_start", false).commit();
	}

	public static boolean isSavepic2Sd(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getBoolean("key_savepic2_sd", false);
	}

	/**
	 * This only ever stores true. No method in this class turns the flag back off.
	 */
	public static void enableSavepic2Sd(final Context context) {
		final Editor editor = getEditor(context);
		editor.putBoolean("key_savepic2_sd", true).commit();
	}

	public static int getThemeColor(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		// When no color has been stored, the default is the platform holo_blue_light color, read
		// from resources.
		return sharedPrefs.getInt("key_theme_color", context.getResources().getColor(android.R.color.holo_blue_light));
	}

	public static int getDefaultIcon(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		// Parsed with Integer.valueOf like the other string-backed settings. This key is in
		// preferenceKeys, so isKnownPrefKey accepts it.
		String defaultIcon = sharedPrefs.getString("key_default_icon", context.getResources().getString(R.string.pref_default_icon_default));
		return Integer.valueOf(defaultIcon);
	}

	public static boolean isShowNotify(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getBoolean("key_show_notify", true);
	}

	public static void setShowNotify(final Context context, boolean enable) {
		final Editor editor = getEditor(context);
		editor.putBoolean("key_show_notify", enable).commit();
	}
	
	/**
	 * The gesture behaviors are stored and returned as raw strings, with no parsing. Pinch-in
	 * falls back to its own resource default, while every other gesture below falls back to
	 * pref_nothing.
	 */
	public static void setPinchinBehavior(final Context context, String mBehavior) {
		final Editor editor = getEditor(context);
		editor.putString("key_pinchin_behavior", mBehavior).commit();
	}

	public static String getPinchinBehavior(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getString("key_pinchin_behavior", context.getString(R.string.pref_pinchin_behavior_default));
	}
	
	public static void setPinchoutBehavior(final Context context, String mBehavior) {
		final Editor editor = getEditor(context);
		editor.putString("key_pinchout_behavior", mBehavior).commit();
	}

	public static String getPinchoutBehavior(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getString("key_pinchout_behavior", context.getString(R.string.pref_nothing));
	}
	
	public static void setSsupBehavior(final Context context, String mBehavior) {
		final Editor editor = getEditor(context);
		editor.putString("key_ssup_behavior", mBehavior).commit();
	}

	public static String getSsupBehavior(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getString("key_ssup_behavior", context.getString(R.string.pref_nothing));
	}

	public static void setSsdownBehavior(final Context context, String mBehavior) {
		final Editor editor = getEditor(context);
		// The setter and getter both use the exact key text "key_ssdowm_behavior". Changing it in
		// only one place would make the getter return the default and ignore stored values.
		editor.putString("key_ssdowm_behavior", mBehavior).commit();
	}

	public static String getSsdownBehavior(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getString("key_ssdowm_behavior", context.getString(R.string.pref_nothing));
	}

	public static void setDclickBehavior(final Context context, String mBehavior) {
		final Editor editor = getEditor(context);
		editor.putString("key_dclick_behavior", mBehavior).commit();
	}

	public static String getDclickBehavior(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getString("key_dclick_behavior", context.getString(R.string.pref_nothing));
	}

	public static void setDsupBehavior(final Context context, String mBehavior) {
		final Editor editor = getEditor(context);
		editor.putString("key_dsup_behavior", mBehavior).commit();
	}

	public static String getDsupBehavior(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getString("key_dsup_behavior", context.getString(R.string.pref_nothing));
	}

	public static void setDsdownBehavior(final Context context, String mBehavior) {
		final Editor editor = getEditor(context);
		editor.putString("key_dsdown_behavior", mBehavior).commit();
	}

	public static String getDsdownBehavior(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getString("key_dsdown_behavior", context.getString(R.string.pref_nothing));
	}

	public static void setCwBehavior(final Context context, String mBehavior) {
		final Editor editor = getEditor(context);
		editor.putString("key_cw_behavior", mBehavior).commit();
	}

	public static String getCwBehavior(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getString("key_cw_behavior", context.getString(R.string.pref_nothing));
	}

	public static void setCcwBehavior(final Context context, String mBehavior) {
		final Editor editor = getEditor(context);
		editor.putString("key_ccw_behavior", mBehavior).commit();
	}

	public static String getCcwBehavior(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getString("key_ccw_behavior", context.getString(R.string.pref_nothing));
	}

	public static void setHomeButtonBehavior(final Context context, String mBehavior) {
		final Editor editor = getEditor(context);
		// This key has no "key_" prefix, unlike the other gesture keys. The setter and getter must
		// keep using this exact text to share the value.
		editor.putString("home_button_behavior", mBehavior).commit();
	}

	public static String getHomeButtonBehavior(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		return sharedPrefs.getString("home_button_behavior", context.getString(R.string.pref_nothing));
	}

	public static boolean isCheckboxPreference(final Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences( "com.welrovan.GTlauncher2_preferences", Context.MODE_PRIVATE);
		// Returns false when the key is absent.
		return sharedPrefs.getBoolean("checkbox_preference", false);
	}
}
