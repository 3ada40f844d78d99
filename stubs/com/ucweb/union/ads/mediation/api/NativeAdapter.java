package com.ucweb.union.ads.mediation.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ucweb.union.ads.mediation.config.entry.AdEntry;
import com.ucweb.union.base.params.AdParams;

/** Stand-in for the UC union SDK (not served): an adapter that loads native ads. */
public interface NativeAdapter extends Adapter {
    void loadNativeAd(NativeAdapterListener callback, Context context, AdEntry entry, AdParams extras);

    void registerViewForInteraction(ViewGroup parent, View... clickableViews);

    void startTracking();

    void stopTracking();
}
