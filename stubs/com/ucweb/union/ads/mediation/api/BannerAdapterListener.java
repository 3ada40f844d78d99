package com.ucweb.union.ads.mediation.api;

/** Stand-in for the UC union SDK (not served): hears a banner adapter. */
public interface BannerAdapterListener extends AdapterListener {
    void onAdLoaded(Adapter adapter);
}
