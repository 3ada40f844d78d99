/*
 * Holds the app id passed to the ad library and the retry toggle that ShowAds uses.
 */
package com.sm.adsint;

public class ConfigStats {
    public static String SMID = "YOUR_SM_APP_ID";
    public static int reset=0;
}
