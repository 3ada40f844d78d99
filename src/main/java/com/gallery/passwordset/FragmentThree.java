package com.gallery.passwordset;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads a setting from the default preferences, like MainActivity.getPrefs.
 */
public class FragmentThree {

    // "No One" marks a key that was never set.
    public static String getPrefs(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "No One");
    }
}
