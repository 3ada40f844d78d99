package com.ucweb.union.ads.union;

import com.ucweb.union.ads.AdError;

/** Stand-in for the UC union SDK (not served): hears what becomes of a union ad. */
public interface AdEventListener {
    void onAdLoaded(LoadedAd ad);

    void onAdError(AdError error);

    void onAdShown();

    void onAdClicked();

    void onAdClosed();
}
