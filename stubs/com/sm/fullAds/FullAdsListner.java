package com.sm.fullAds;

/** Stand-in for the SM ads library: told when a full-screen ad of a network fails to load. */
public interface FullAdsListner {
    void failToLoad(int networkCode);
}
