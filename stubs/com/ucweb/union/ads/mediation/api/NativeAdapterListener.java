package com.ucweb.union.ads.mediation.api;

import com.ucweb.union.ads.mediation.loader.Loader;
import com.ucweb.union.base.params.AdParams;

/** Stand-in for the UC union SDK (not served): hears a native adapter. */
public interface NativeAdapterListener extends AdapterListener {
    void onNativeAdLoaded(Adapter adapter, Loader loader, AdParams params);
}
