package com.ucweb.union.ads;

/** Stand-in for the UC union SDK (not served): hears what becomes of a banner view's ad. */
public interface AdListener {
    void onAdLoaded(UnionAd ad);

    void onAdError(UnionAd ad, AdError error);

    void onAdShowed(UnionAd ad);

    void onAdClicked(UnionAd ad);

    void onAdClosed(UnionAd ad);
}
