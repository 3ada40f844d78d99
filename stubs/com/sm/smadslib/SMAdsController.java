package com.sm.smadslib;

import android.app.Activity;

/**
 * Stand-in for the SM ads library's banner server client. The SM ad server cannot be reached here,
 * so every request answers "no ad" through AdsError.
 */
public class SMAdsController {
    public static final int NO_AD = 204;
    private final SMAdsControllerInterface listener;

    public SMAdsController(String smId, int position, String appName, String keywords, SMAdsControllerInterface listener, Activity activity) {
        this.listener = listener;
    }

    public void getAds(boolean test, Activity activity) {
        listener.AdsError(NO_AD);
    }
}
