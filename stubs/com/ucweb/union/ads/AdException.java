package com.ucweb.union.ads;

/** Stand-in for the UC union SDK (not served): a misuse of the SDK. */
public class AdException extends Exception {
    public AdException(String message) {
        super(message);
    }
}
