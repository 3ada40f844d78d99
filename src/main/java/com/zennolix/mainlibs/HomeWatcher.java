/*
 * Wraps a receiver for the close-system-dialogs broadcast, which is registered on the given
 * context by startWatch and removed by stopWatch. Each broadcast's reason extra is turned into a
 * call on the listener.
 */
package com.zennolix.mainlibs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import info.androidhive.materialdesign.activity.OnHomePressedListener;

/**
 * Tells its listener when the system closes its dialogs for the Home key ("homekey") or the
 * recent apps key ("recentapps").
 */
public class HomeWatcher {

    private Context mContext;
    private OnHomePressedListener mListener;
    /**
     * Kept in a field so that stopWatch unregisters the same receiver that startWatch registered.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            // A broadcast without a reason, or one that comes before a listener is set, is
            // dropped.
            if (mListener == null || reason == null) {
                return;
            }
            if (reason.equals("homekey")) {
                mListener.onHomePressed();
            } else if (reason.equals("recentapps")) {
                mListener.onHomeLongPressed();
            }
        }
    };

    public HomeWatcher(Context context) {
        mContext = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
    }

    public void startWatch() {
        mContext.registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /**
     * Only valid after startWatch, since unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    public void stopWatch() {
        mContext.unregisterReceiver(mReceiver);
    }
}
