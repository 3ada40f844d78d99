package com.ucweb.union.ads.mediation.api;

/** Stand-in for the UC union SDK (not served): hears an interstitial adapter. */
public interface InterstitialAdapterListener extends AdapterListener {
    void onAdLoaded(Adapter adapter);

    void onAdClosed(Adapter adapter);
}
