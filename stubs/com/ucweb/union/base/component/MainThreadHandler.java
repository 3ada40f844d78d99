package com.ucweb.union.base.component;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the UC union SDK (not served): posts work to the main thread. */
public class MainThreadHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        HANDLER.post(task);
    }
}
