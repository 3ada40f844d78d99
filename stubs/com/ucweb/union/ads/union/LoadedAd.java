package com.ucweb.union.ads.union;

/** Stand-in for the UC union SDK (not served): an ad that has loaded and can be shown. */
public interface LoadedAd {
    void show();
}
