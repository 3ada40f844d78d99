package com.telredex.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

/**
 * Reads and writes the app's settings in the default preferences, the store MainActivity uses.
 */
public class SettingUtils {

    public static void saveData(String key, String value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    // "Nothing Found" marks a key that was never set.
    public static String getData(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "Nothing Found");
    }

    // Ads-free after five referred friends, 100 install points, or the hide check.
    public static boolean getAdsFree(Context context) {
        return getData("AdFreeList", context).equalsIgnoreCase("5")
                || getData("TotalPoints", context).equalsIgnoreCase("100")
                || getData("HideCheck", context).equalsIgnoreCase("Checked");
    }

    public static String getandroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
