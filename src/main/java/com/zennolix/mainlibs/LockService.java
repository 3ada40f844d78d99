/*
 * A started service that recomputes static lock state for other components. onCreate opens the
 * location database and listens for Wi-Fi changes. Each start command reloads the locked packages
 * and restarts a five-second loop that calls update. onDestroy stops the loop, the receiver and
 * the database.
 */
package com.zennolix.mainlibs;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import info.androidhive.materialdesign.activity.DataBaseAdapter;
import info.androidhive.materialdesign.activity.LocationData;
import info.androidhive.materialdesign.activity.LocationDataBase;
import info.androidhive.materialdesign.activity.MainActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Keeps the state LockServiceMain reads: the locked apps, and whether the lock is relaxed now
 * (timeLock inside the Time Lock window, locLock on a Wi-Fi network toggled on in Location Lock).
 * Both are checked at start, every few seconds and when the Wi-Fi network changes.
 */
public class LockService extends Service {

    /**
     * Static, so other components read these without binding. In the code shown, isAuthenticated
     * is set by LockActivity.
     */
    public static boolean mainopen, isAuthenticated, locLock, timeLock;
    public static List<String> lockedApps = new ArrayList<String>();
    public static List<Integer> location_status = new ArrayList<Integer>();

    LocationDataBase ldb;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable recheck = new Runnable() {
        @Override
        public void run() {
            update();
            // Reposts itself, so one run keeps update going every 5000 ms until removeCallbacks.
            handler.postDelayed(this, 5000);
        }
    };
    final BroadcastReceiver wifiChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            update();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        ldb = new LocationDataBase(this);
        registerReceiver(wifiChanged, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DataBaseAdapter db = new DataBaseAdapter(this);
        lockedApps = new ArrayList<String>(db.getAllappsPack());
        db.close();
        // Removing any pending run first stops repeated start commands from stacking parallel
        // loops.
        handler.removeCallbacks(recheck);
        recheck.run();
        // START_STICKY asks the system to restart the service if it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(recheck);
        unregisterReceiver(wifiChanged);
        ldb.close();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void update() {
        location_status = new ArrayList<Integer>(ldb.getStatus());
        WifiInfo wifi = ((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).getConnectionInfo();
        // With no connection info the SSID is null, which matches no stored network, so locLock is
        // false.
        locLock = onLockedNetwork(wifi == null ? null : wifi.getSSID(), ldb.getAllLocations());
        Calendar now = Calendar.getInstance();
        // The times are parsed only when the status is ON, because && stops early. They must then
        // hold whole minutes of the day, or parseInt throws.
        timeLock = MainActivity.getPrefs("TimeLockStatus", this).equals("ON")
                && inWindow(now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE),
                Integer.parseInt(MainActivity.getPrefs("TimeLockFrom", this)),
                Integer.parseInt(MainActivity.getPrefs("TimeLockTo", this)));
    }

    /** Minutes of day; from after to means the window crosses midnight. */
    static boolean inWindow(int now, int from, int to) {
        // Example: a window from 1320 (22:00) to 360 (06:00) gives true at 1380 and false at 720.
        // Equal ends give an empty window.
        return from <= to ? from <= now && now < to : now >= from || now < to;
    }

    /** ssid as WifiInfo.getSSID gives it, quoted like the stored WifiConfiguration.SSID. */
    static boolean onLockedNetwork(String ssid, List<LocationData> networks) {
        for (LocationData network : networks) {
            // The match is exact, quotes and case included.
            if (network.isStatus() && network.getwifiSSID().equals(ssid)) {
                return true;
            }
        }
        return false;
    }
}
