package com.ucweb.union.ads;

/** Stand-in for the UC union SDK (not served): any ad that an AdListener hears of. */
public interface UnionAd {
}
