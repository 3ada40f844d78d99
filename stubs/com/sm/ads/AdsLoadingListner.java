package com.sm.ads;

/** Stand-in for the SM ads library: told when the library has loaded. */
public interface AdsLoadingListner {
    void libLoaded(boolean flag);
}
