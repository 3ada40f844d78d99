package com.ucweb.union.ads;

import android.content.Context;

/**
 * Stand-in for the UC union SDK (not served): holds the application context that the SDK starts
 * its activities from. The host sets it when it starts the SDK; BannerAdView sets it too.
 */
public class AdRequest$1 {
    public static Context applicationContext;
}
