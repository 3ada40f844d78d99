package com.gallery.passwordset;

import android.content.Context;

import info.androidhive.materialdesign.activity.MainActivity;

/**
 * Reads a setting from the default preferences; MainActivity.getPrefs does the reading.
 */
public class FragmentThree {

    public static String getPrefs(String key, Context context) {
        return MainActivity.getPrefs(key, context);
    }
}
