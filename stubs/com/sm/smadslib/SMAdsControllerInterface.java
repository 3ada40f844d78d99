package com.sm.smadslib;

import java.util.HashMap;

/** Stand-in for the SM ads library: receives a banner ad, or the error that none came. */
public interface SMAdsControllerInterface {
    void AdsRecived(HashMap<String, String> map);

    void AdsError(int code);

    void AdsRedirect(int code);
}
