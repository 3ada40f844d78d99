/*
 * Watches foreground window changes through the accessibility API and applies three per-package
 * rules, each read from its own database: open a lock screen for a locked app, set the system
 * screen-off timeout, and turn auto-rotate off while chosen apps are in front. It shares state
 * with LockService and MainActivity through static fields such as LockService.isAuthenticated and
 * mPackageName, and through default SharedPreferences keys. onServiceConnected configures the
 * service and records "ON"; onUnbind records "OFF". Both then show AccessibilityStatus and restart
 * LockService if it is running. Each qualifying event runs the lock, timeout and rotation checks
 * in that order against the same package name.
 */
package com.zennolix.mainlibs;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;

import com.gallery.passwordset.AppLockPattern;
import com.gallery.passwordset.KnockLockLogin;
import com.gallery.passwordset.LockLoginScreen;
import com.telredex.dialog.SettingUtils;
import com.sportsmania.telredex.R;

import info.androidhive.materialdesign.activity.AccessibilityStatus;
import info.androidhive.materialdesign.activity.DataBaseAdapter;
import info.androidhive.materialdesign.activity.DataBaseRotation;
import info.androidhive.materialdesign.activity.DataBaseScreen;
import info.androidhive.materialdesign.activity.FragmentDrawer;
import info.androidhive.materialdesign.activity.MainActivity;
import info.androidhive.materialdesign.adapter.NavigationDrawerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bound by the system as an accessibility service, so it receives events for whatever app comes to
 * the front.
 */
public class LockServiceMain extends AccessibilityService {
    /**
     * Icon of the package being locked; it is turned into lock_app_icon because an intent extra
     * needs a Parcelable Bitmap, not a Drawable.
     */
    Drawable lock_screen_icon;
    Bitmap lock_app_icon;
    public static boolean isReadyToUninstall;
    /**
     * Package for which a lock screen was last opened, or the last unlocked foreign package; the
     * lock check skips an event from this same package so one app does not reopen its lock screen
     * on every event.
     */
    public static String mPackageName;
    /**
     * Set true when a lock screen is launched and false when an unlocked package comes to the
     * front.
     */
    public static boolean openscreen = false;
    public static int UninstallCount;
    /**
     * Package name of the most recent handled event; it keeps its initial value until the first
     * event arrives.
     */
    public static String cAppL = "JSD";
    public static int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469;
    DataBaseAdapter db;
    DataBaseScreen db1;
    DataBaseRotation db2;
    String lock_app_name;
    Button btn;


    @SuppressLint("InlinedApi")
    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        try {
            // Built here as well, although onAccessibilityEvent makes a new adapter on every
            // event.
            db = new DataBaseAdapter(getApplicationContext());

            // Stored with commit(), so getAccessibility reads "ON" as soon as this returns.
            setAccessibility("Accessibility", "ON", getApplicationContext());
            Intent dialogIntent = new Intent(getApplicationContext(), AccessibilityStatus.class);
            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(dialogIntent);

            // rotationOverridden is static and can outlive a previous connection; clearing it
            // means rotation is restored only for overrides made in this session.
            rotationOverridden = false;
            AccessibilityServiceInfo info = new AccessibilityServiceInfo();
            // Sets drawer slot 3 to the "right" drawable and rebuilds the adapter so the drawer
            // list shows the new icon.
            FragmentDrawer.checks[3] = getApplicationContext().getResources().getDrawable(R.drawable.right);
            FragmentDrawer.adapter = new NavigationDrawerAdapter(getApplicationContext(), FragmentDrawer.getData());
            FragmentDrawer.adapter.notifyDataSetChanged();
            // setServiceInfo replaces the whole configuration, so only window state changes are
            // requested here.
            info.eventTypes = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;

            // Events of one type arriving within 100 ms are merged into one delivery.
            info.notificationTimeout = 100;
            info.feedbackType = AccessibilityServiceInfo.FEEDBACK_SPOKEN
                    | AccessibilityServiceInfo.FEEDBACK_HAPTIC
                    | AccessibilityServiceInfo.FEEDBACK_AUDIBLE;
            setServiceInfo(info);
            // Stops and restarts LockService so that it starts again while this service is
            // connected.
            if (isMyServiceRunning(LockService.class)) {// Restart LockService if it is running.
                Intent lockServiceIntent = new Intent(getApplicationContext(), LockService.class);

                stopService(lockServiceIntent);
                startService(lockServiceIntent);
            }
        } catch (Exception e) {

        }
    }

    static String text;
    /**
     * Copy of the system auto-rotate setting, refreshed on every handled event.
     */
    static boolean autoRotate;
    /**
     * True only while this service has itself switched auto-rotate off; it decides whether
     * rotation is switched back on later.
     */
    static boolean rotationOverridden;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

        // Both content and state changes pass this check, although the service info set at
        // connection asks only for state changes.
        if ((event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) | (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)) {
            cAppL = event.getPackageName().toString();
            // The three databases are reopened on every event, so rule changes made in the app
            // take effect on the next window change.
            db = new DataBaseAdapter(getApplicationContext());
            db1 = new DataBaseScreen(getApplicationContext());
            db2 = new DataBaseRotation(getApplicationContext());
            // A missing setting counts as 0, which means auto-rotate is off.
            if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                autoRotate = true;
            } else {
                autoRotate = false;
            }

            String mPack = event.getPackageName().toString();
            // Each query takes the package name, and the package counts as locked, timed or
            // rotation-fixed only if its own name is in the returned list.
            List<String> mAppLockData = new ArrayList<String>(db.getSelectPackageApp(mPack));
            List<String> mScreenLockData = new ArrayList<String>(db1.getSelectPackageApp(mPack));
            List<String> mRotationLockData = new ArrayList<String>(db2.getSelectPackageApp(mPack));

            System.out.println("Rowan Accessibility Event");
            // A lock screen opens only if the package is locked, not yet authenticated, no
            // LockService locLock or timeLock is set, and it differs from mPackageName. For
            // example, opening locked app A sets mPackageName to A, so later events from inside A
            // open nothing.
            if (mAppLockData.contains(mPack) && !LockService.isAuthenticated && !LockService.locLock && !LockService.timeLock && !mPack.equalsIgnoreCase(mPackageName)) {
                Intent dialogIntent;
                try {

                    // If the package cannot be found, the method returns here, so the timeout and
                    // rotation rules are skipped for this event.
                    lock_screen_icon = getPackageManager().getApplicationIcon(mPack);
                    final ApplicationInfo ai = getApplicationContext()
                            .getPackageManager().getApplicationInfo(
                                    mPack, 0);
                    lock_app_name = getPackageManager()
                            .getApplicationLabel(ai) + "";
                    // Drawables that are not bitmaps are drawn onto a new ARGB_8888 bitmap at
                    // their intrinsic size.
                    if (lock_screen_icon instanceof BitmapDrawable) {
                        lock_app_icon = ((BitmapDrawable) lock_screen_icon).getBitmap();
                    } else {
                        // Adaptive and vector icons are drawn onto a bitmap of their own size.
                        lock_app_icon = Bitmap.createBitmap(lock_screen_icon.getIntrinsicWidth(),
                                lock_screen_icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(lock_app_icon);
                        lock_screen_icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        lock_screen_icon.draw(canvas);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    return;
                }

                // The "LockType" preference picks one of three lock screens; if it matches none,
                // no screen opens, but mPackageName and openscreen are still updated below.
                if (MainActivity.getPrefs("LockType", getApplicationContext()).equalsIgnoreCase("Password")) {
                    dialogIntent = new Intent(getApplicationContext(), LockLoginScreen.class);
                    dialogIntent.putExtra("LockScreenAppIcon", lock_app_icon);
                    dialogIntent.putExtra("LockAppName", lock_app_name);
                    // NEW_TASK is required when starting from a non-activity context. Combined
                    // with CLEAR_TASK, it replaces any existing task of the lock screen, and
                    // EXCLUDE_FROM_RECENTS keeps it out of the recents list.
                    dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    getApplicationContext().startActivity(dialogIntent);
                }
                if (MainActivity.getPrefs("LockType", getApplicationContext()).equalsIgnoreCase("Pattern")) {
                    dialogIntent = new Intent(getApplicationContext(), AppLockPattern.class);
                    dialogIntent.putExtra("LockScreenAppIcon", lock_app_icon);
                    dialogIntent.putExtra("LockAppName", lock_app_name);
                    dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    getApplicationContext().startActivity(dialogIntent);
                }
                if (MainActivity.getPrefs("LockType", getApplicationContext()).equalsIgnoreCase("KnockLock")) {
                    dialogIntent = new Intent(getApplicationContext(), KnockLockLogin.class);
                    dialogIntent.putExtra("LockScreenAppIcon", lock_app_icon);
                    dialogIntent.putExtra("LockAppName", lock_app_name);
                    dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    getApplicationContext().startActivity(dialogIntent);
                }
                mPackageName = event.getPackageName().toString();
                openscreen = true;
            }
            // For an unlocked package, this app's own package keeps the user authenticated, while
            // any other package clears authentication. For example, moving from unlocked locked
            // app A to app B and back to A sets mPackageName to B, so A locks again.
            if (mAppLockData.contains(mPack) == false) {
                // This preference is set to "Yes" whenever an unlocked package is in front,
                // whatever the branch below.
                setAuthentication("Authentication", "Yes", getApplicationContext());
                if (event.getPackageName().toString().equalsIgnoreCase(MainActivity.PACKAGE_NAME)) {
                    LockService.isAuthenticated = true;
                } else {
                    mPackageName = event.getPackageName().toString();
                    LockService.isAuthenticated = false;
                }
                openscreen = false;
            }
            // Maps the saved choice to milliseconds, for example "5 Minute" becomes 5 × 60 000 =
            // 300000. A value matching none of the five strings leaves the current timeout
            // unchanged.
            if (mScreenLockData.contains(mPack)) {
                if (SettingUtils.getData("Selected Value", getApplicationContext()).toString().equalsIgnoreCase("1 Minute")) {
                    Log.e("1", "1");
                    Settings.System.putInt(this.getContentResolver(),
                            android.provider.Settings.System.SCREEN_OFF_TIMEOUT, 60000);
                } else
                if (SettingUtils.getData("Selected Value", getApplicationContext()).toString().equalsIgnoreCase("5 Minute")) {
                    Settings.System.putInt(this.getContentResolver(),
                            android.provider.Settings.System.SCREEN_OFF_TIMEOUT, 300000);
                    Log.e("5", "5");
                } else
                if (SettingUtils.getData("Selected Value", getApplicationContext()).toString().equalsIgnoreCase("10 Minute")) {
                    Log.e("10", "10");
                    Settings.System.putInt(this.getContentResolver(),
                            android.provider.Settings.System.SCREEN_OFF_TIMEOUT, 600000);
                } else
                if (SettingUtils.getData("Selected Value", getApplicationContext()).toString().equalsIgnoreCase("15 Minute")) {
                    Settings.System.putInt(this.getContentResolver(),
                            android.provider.Settings.System.SCREEN_OFF_TIMEOUT, 900000);
                    Log.e("15", "15");
                } else
                if (SettingUtils.getData("Selected Value", getApplicationContext()).toString().equalsIgnoreCase("30 Minute")) {
                    Settings.System.putInt(this.getContentResolver(),
                            android.provider.Settings.System.SCREEN_OFF_TIMEOUT, 1800000);
                    Log.e("30", "30");
                }


            }
            // Every package without a timeout rule gets 90000 ms, that is 90 seconds, whatever the
            // timeout was before the listed app was opened.
            if (!mScreenLockData.contains(mPack)) {
                Settings.System.putInt(this.getContentResolver(),
                        android.provider.Settings.System.SCREEN_OFF_TIMEOUT, 90000);

            }

            if (mRotationLockData.contains(mPack)) {

                // Rotation is switched off only if it is on now, so rotationOverridden records
                // only changes this service made.
                if (autoRotate) {
                    MainActivity.setAutoOrientationEnabled(getApplicationContext(),false );
                    rotationOverridden = true;
                }
            }
            if (!mRotationLockData.contains(mPack)) {
                Log.w("Rowan12", "" + event.getPackageName().toString());
                // After an override, auto-rotate is turned back on, the setting it had before. If
                // the user already turned it back on inside the app, it stays on.
                if (rotationOverridden) {
                    MainActivity.setAutoOrientationEnabled(getApplicationContext(),true );

                    rotationOverridden = false;
                }
            }
        }

        }

    /**
     * Nothing to stop, since this service produces no ongoing feedback.
     */
    @Override
    public void onInterrupt() {

    }

    /**
     * Returns its argument unchanged.
     */
    public static String newAppLaunched(String s) {
        return s;
    }

    /**
     * Writes with commit(), which is synchronous, so a read straight after sees the new value.
     */
    public static void setAuthentication(String key, String value, Context mContext) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * Reads "Yes" when the key has never been written.
     */
    public static String getAuthentication(String key, Context mContext) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        String retrived = prefs.getString(key, "Yes");
        return retrived;
    }


    /**
     * Turns an event type into its constant's name for logging. Types not listed, including any
     * combined bitmask, give "default".
     */
    public String getEventType(AccessibilityEvent event) {
        switch (event.getEventType()) {
            case AccessibilityEvent.TYPE_ANNOUNCEMENT:
                return "TYPE_ANNOUNCEMENT";
            case AccessibilityEvent.TYPE_GESTURE_DETECTION_END:
                return "TYPE_GESTURE_DETECTION_END";
            case AccessibilityEvent.TYPE_GESTURE_DETECTION_START:
                return "TYPE_GESTURE_DETECTION_START";
            case AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED:
                return "TYPE_NOTIFICATION_STATE_CHANGED";
            case AccessibilityEvent.TYPE_TOUCH_EXPLORATION_GESTURE_END:
                return "TYPE_TOUCH_EXPLORATION_GESTURE_END";
            case AccessibilityEvent.TYPE_TOUCH_EXPLORATION_GESTURE_START:
                return "TYPE_TOUCH_EXPLORATION_GESTURE_START";
            case AccessibilityEvent.TYPE_TOUCH_INTERACTION_END:
                return "TYPE_TOUCH_INTERACTION_END";
            case AccessibilityEvent.TYPE_TOUCH_INTERACTION_START:
                return "TYPE_TOUCH_INTERACTION_START";
            case AccessibilityEvent.TYPE_VIEW_CLICKED:
                return "TYPE_VIEW_CLICKED";
            case AccessibilityEvent.TYPE_VIEW_FOCUSED:
                return "TYPE_VIEW_FOCUSED";
            case AccessibilityEvent.TYPE_VIEW_HOVER_ENTER:
                return "TYPE_VIEW_HOVER_ENTER";
            case AccessibilityEvent.TYPE_VIEW_HOVER_EXIT:
                return "TYPE_VIEW_HOVER_EXIT";
            case AccessibilityEvent.TYPE_VIEW_LONG_CLICKED:
                return "TYPE_VIEW_LONG_CLICKED";
            case AccessibilityEvent.TYPE_VIEW_SCROLLED:
                return "TYPE_VIEW_SCROLLED";
            case AccessibilityEvent.TYPE_VIEW_SELECTED:
                return "TYPE_VIEW_SELECTED";
            case AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED:
                return "TYPE_VIEW_TEXT_CHANGED";
            case AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED:
                return "TYPE_VIEW_TEXT_SELECTION_CHANGED";
            case AccessibilityEvent.TYPE_VIEW_TEXT_TRAVERSED_AT_MOVEMENT_GRANULARITY:
                return "TYPE_VIEW_TEXT_TRAVERSED_AT_MOVEMENT_GRANULARITY";
            case AccessibilityEvent.TYPE_WINDOWS_CHANGED:
                return "TYPE_WINDOWS_CHANGED";
            case AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED:
                return "TYPE_WINDOW_CONTENT_CHANGED";
            case AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED:
                return "TYPE_WINDOW_STATE_CHANGED";
        }
        return "default";
    }

    @Override
    public boolean onUnbind(Intent intent) {

        // Mirrors onServiceConnected: records "OFF", shows the status screen and restarts
        // LockService when the system unbinds the service.
        setAccessibility("Accessibility", "OFF", getApplicationContext());
        Intent dialogIntent = new Intent(getApplicationContext(), AccessibilityStatus.class);
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(dialogIntent);
        if (isMyServiceRunning(LockService.class)) {// Restart LockService if it is running.
            Intent lockServiceIntent = new Intent(getApplicationContext(), LockService.class);

            stopService(lockServiceIntent);
            startService(lockServiceIntent);
        }

        // Returns the superclass result, which decides whether onRebind is called later.
        return super.onUnbind(intent);
    }

    public static void setAccessibility(String key, String value, Context mContext) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * The "Nothing" default lets callers tell a never-set state apart from "ON" and "OFF".
     */
    public static String getAccessibility(String key, Context mContext) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        String retrived = prefs.getString(key, "Nothing");
        return retrived;
    }

    /**
     * Compares fully qualified class names against running services. Integer.MAX_VALUE removes the
     * limit on how many services are listed; on newer Android versions the list holds only this
     * app's own services, which still covers LockService.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
