package com.ucweb.union.ads.union;

import com.ucweb.union.ads.mediation.config.entry.AdEntry;
import com.ucweb.union.ads.union.data.NativeAdData;

/** Stand-in for the UC union SDK (not served): a native ad whose data comes from its entry. */
public class NativeAd extends UnionAdBase {
    public NativeAdData adData;
    public boolean tracking;

    public NativeAd(AdEntry entry, AdEventListener listener) {
        super(entry, listener);
    }

    @Override
    protected void build() {
        adData = new NativeAdData(entry);
    }

    /** While tracked, the ad counts as shown once. */
    public void startTracking() {
        tracking = true;
        if (!shown) {
            show();
        }
    }

    public void stopTracking() {
        tracking = false;
    }
}
