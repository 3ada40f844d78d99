/*
 * Connects the ad library's load callbacks to full-screen ad calls through static state. setSMAds
 * registers one shared ShowAds as the listener. When libLoaded(true) arrives, it marks the library
 * ready and, while splaseadds is true, builds the FullAdsBridge that the static call* methods and
 * showFullScreenAds depend on. SetContext must run first so that failToLoad has a context to retry
 * with.
 */
package com.sm.adsint;

import android.content.Context;

import com.sm.ads.AdsLoadingListner;
import com.sm.ads.SMAdsConfig;
import com.sm.fullAds.FullAdsBridge;
import com.sm.fullAds.FullAdsListner;

public class ShowAds implements AdsLoadingListner, FullAdsListner {

    public static boolean isLibReady = false;
    public static boolean splaseadds = true;

    static int reset = 0;
    public static Context adscontext;
    public static FullAdsBridge fullAdsBridge;
    private static int yesShow = 0;
    public static void SetContext(Context context) {
        adscontext = context;
    }

    public static ShowAds shAds;

    @Override
    public void libLoaded(boolean flag) {
        if (flag) {
            isLibReady = true;
            if (isLibReady) {
                if (splaseadds) {
                    fullAdsBridge = new FullAdsBridge(this);
                }
            }
        }
    }

    @Override
    public void failToLoad(int i) {
        // ConfigStats.reset alternates, so one failure retries and the next only clears the
        // toggle. Code 100 retries through Facebook, and 101 or 102 retry through AdMob. Any other
        // code neither retries nor changes reset.
        if (ConfigStats.reset > 0) {
            ConfigStats.reset = 0;
        } else {
            if (i == 100) {
                ConfigStats.reset++;
                callFbFullAdContext(adscontext);

            } else if (i == 101) {
                ConfigStats.reset++;
                callAdMobFullAdContext(adscontext);

            } else if (i == 102) {
                ConfigStats.reset++;
                callAdMobFullAdContext(adscontext);

            }
        }
    }

    public static void callAdMobFullAdContext(Context context) {
        if (isLibReady) {
            if (fullAdsBridge != null) {
                fullAdsBridge.displayAdMobAdsContext(context);

            }
        }
    }

    public static void callFbFullAdContext(Context context) {
        if (isLibReady) {
            if (fullAdsBridge != null) {
                fullAdsBridge.setFBFullContext(context);

            }
        }
    }

    public static void callUCFullAdContext(Context context) {
        if (isLibReady) {
            if (fullAdsBridge != null) {
                fullAdsBridge.showUCFullContext(context,0);
            }
        }
    }

    /**
     * Checks only the bridge, which exists only after libLoaded(true) with splaseadds set.
     * Exceptions are printed, not thrown.
     */
    public static void showFullScreenAds(Context context) {

        try {
            if (fullAdsBridge != null) {
                fullAdsBridge.showFullScreenAds(context);
                System.out.println("HelloAlex1");
            }
        } catch (Exception e) {
            System.out.println("HelloAlex" + e);
            e.printStackTrace();
        }
    }

    public static void setSMAds(Context context) {

        SMAdsConfig.setEventDebug(false);
        SMAdsConfig.intilizeAdsConfig(context, ConfigStats.SMID, getAds(), 0);
    }

    /**
     * Creates the instance lazily, so repeated setSMAds calls register the same listener object.
     */
    private static ShowAds getAds() {
        if (shAds == null) {
            shAds = new ShowAds();
        }
        return shAds;
    }
}
