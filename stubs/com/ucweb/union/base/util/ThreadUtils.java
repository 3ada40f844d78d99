package com.ucweb.union.base.util;

import android.os.Looper;

/** Stand-in for the UC union SDK (not served): tells whether the caller is on the main thread. */
public class ThreadUtils {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
