package com.ucweb.union.ads;

/** Stand-in for the UC union SDK (not served): an ad error, a code and a message. */
public class AdError {
    public static final int NO_FILL = 1001;
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
