package com.ucweb.union.ads.union;

import com.ucweb.union.ads.mediation.config.entry.AdEntry;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the UC union SDK (not served): a full-screen ad. Loaded ads are kept by id, so that
 * InterstitialActivity can find the one it is asked to show.
 */
public class InterstitialAd extends UnionAdBase {
    private static final Map<String, InterstitialAd> LOADED = new HashMap<>();
    private static int nextId;
    public final String id = "interstitial-" + (++nextId);

    public InterstitialAd(AdEntry entry, AdEventListener listener) {
        super(entry, listener);
    }

    @Override
    protected void build() {
        LOADED.put(id, this);
    }

    public static InterstitialAd find(String id) {
        return LOADED.get(id);
    }

    public void close() {
        listener.onAdClosed();
    }
}
