package com.ucweb.union.ads.mediation.loader;

/** Stand-in for the UC union SDK (not served): the mediation loader that an adapter reports to. */
public class Loader {
}
