package com.ucweb.union.ads.mediation.api;

import android.content.Context;

import com.ucweb.union.ads.mediation.config.entry.AdEntry;
import com.ucweb.union.base.params.AdParams;

/** Stand-in for the UC union SDK (not served): an adapter that loads and shows interstitials. */
public interface InterstitialAdapter extends Adapter {
    void loadInterstitialAd(InterstitialAdapterListener callback, Context context, AdEntry entry, AdParams extras);

    void showInterstitial();
}
