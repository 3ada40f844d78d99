package com.sm.fullAds;

import android.content.Context;

/**
 * Stand-in for the SM ads library's full-screen ads. No ad network is reachable here, so no
 * full-screen ad is ever shown; every call returns quietly.
 */
public class FullAdsBridge {
    private final FullAdsListner listener;

    public FullAdsBridge(FullAdsListner listener) {
        this.listener = listener;
    }

    public void displayAdMobAdsContext(Context context) {
    }

    public void setFBFullContext(Context context) {
    }

    public void showUCFullContext(Context context, int index) {
    }

    public void showFullScreenAds(Context context) {
    }
}
