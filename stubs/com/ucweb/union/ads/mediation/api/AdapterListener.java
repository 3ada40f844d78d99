package com.ucweb.union.ads.mediation.api;

import com.ucweb.union.ads.AdError;

/** Stand-in for the UC union SDK (not served): what every adapter listener hears. */
public interface AdapterListener {
    void onAdError(Adapter adapter, AdError error);

    void onAdShow(Adapter adapter);

    void onClicked(Adapter adapter);
}
