package com.ucweb.union.ads.mediation.api;

import android.content.Context;
import android.view.ViewGroup;

import com.ucweb.union.ads.mediation.config.entry.AdEntry;
import com.ucweb.union.base.params.AdParams;

/** Stand-in for the UC union SDK (not served): an adapter that loads banners. */
public interface BannerAdapter extends Adapter {
    ViewGroup getBannerView();

    void loadBannerAd(BannerAdapterListener callback, Context context, AdEntry entry, AdParams extras);
}
