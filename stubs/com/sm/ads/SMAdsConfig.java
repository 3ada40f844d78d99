package com.sm.ads;

import android.content.Context;

/**
 * Stand-in for the SM ads library's configuration (the library itself is not served). It holds the
 * banner position and tells its listener at once that the library has loaded.
 */
public class SMAdsConfig {
    public static int adPosition = 0;
    public static boolean eventDebug;

    public static void setEventDebug(boolean debug) {
        eventDebug = debug;
    }

    public static void intilizeAdsConfig(Context context, String smId, AdsLoadingListner listener, int position) {
        adPosition = position;
        listener.libLoaded(true);
    }
}
