package com.ucweb.union.ads.union;

import com.ucweb.union.ads.AdError;
import com.ucweb.union.ads.mediation.config.entry.AdEntry;

/**
 * Stand-in for the UC union SDK (not served): what banner, interstitial and native ads share. Its
 * loader reports the ad loaded when the entry names a "placement_id", else a "no fill" error.
 */
public abstract class UnionAdBase implements LoadedAd {
    public final AdEntry entry;
    public final AdEventListener listener;
    public final AdLoader adLoader = new AdLoader();
    public boolean shown;

    protected UnionAdBase(AdEntry entry, AdEventListener listener) {
        this.entry = entry;
        this.listener = listener;
    }

    /** Builds the ad from the entry once it has been found to exist. */
    protected abstract void build();

    @Override
    public void show() {
        shown = true;
        listener.onAdShown();
    }

    public void onError(AdError error) {
        listener.onAdError(error);
    }

    public void onClick() {
        listener.onAdClicked();
    }

    public class AdLoader {
        public void load() {
            String placement = entry.get("placement_id");
            if (placement == null || placement.length() == 0) {
                onError(new AdError(AdError.NO_FILL, "No fill"));
                return;
            }
            build();
            listener.onAdLoaded(UnionAdBase.this);
        }
    }
}
