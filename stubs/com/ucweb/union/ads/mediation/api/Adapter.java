package com.ucweb.union.ads.mediation.api;

/** Stand-in for the UC union SDK (not served): a mediation adapter, named by its network. */
public interface Adapter {
    String getAdapterName();
}
