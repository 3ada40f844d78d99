package com.ucweb.union.ads.union;

import android.view.View;

/** Stand-in for the UC union SDK (not served): the click listener of a native ad's views. */
public class NativeAd$1 implements View.OnClickListener {
    private final NativeAd ad;

    public NativeAd$1(NativeAd ad) {
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        ad.onClick();
    }
}
