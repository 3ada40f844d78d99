/*
 * Robolectric tests for the locking services: LockServiceMain reacts to accessibility
 * window-change events for the front app, while LockService holds the flags that relax the lock
 * for a time window or a Wi‑Fi network. The helpers fake the front app and the connected SSID, and
 * they pop the next started activity. Each test stores rows or preferences, drives an event, then
 * checks what was started or which setting changed. Static fields on LockService and
 * LockServiceMain outlive a test, so they are reset before each one. The last test calls the pure
 * window and network rules directly.
 */
package com.zennolix.mainlibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ListView;
import android.widget.TimePicker;

import com.gallery.passwordset.AppLockPattern;
import com.gallery.passwordset.KnockLockLogin;
import com.gallery.passwordset.LockLoginScreen;
import com.sportsmania.telredex.R;
import com.telredex.dialog.SettingUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

import info.androidhive.materialdesign.activity.AccessibilityStatus;
import info.androidhive.materialdesign.activity.DataBaseAdapter;
import info.androidhive.materialdesign.activity.FragmentDrawer;
import info.androidhive.materialdesign.activity.DataBaseRotation;
import info.androidhive.materialdesign.activity.DataBaseScreen;
import info.androidhive.materialdesign.activity.LocationData;
import info.androidhive.materialdesign.activity.LocationDataBase;
import info.androidhive.materialdesign.activity.LocationLock;
import info.androidhive.materialdesign.activity.MainActivity;
import info.androidhive.materialdesign.activity.TimeLock;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {

    /**
     * Package name of the app that the lock tests install and lock.
     */
    static final String GALLERY = "com.example.gallery";
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * These fields are static and outlive a test. If timeLock or locLock stayed true, a later test
     * would see no lock screen, and a leftover mPackageName would make the next event for that
     * package start nothing.
     */
    @Before
    public void clearStatics() {
        LockService.isAuthenticated = LockService.locLock = LockService.timeLock = false;
        LockServiceMain.mPackageName = null;
    }

    /**
     * Sends a TYPE_WINDOW_STATE_CHANGED event naming pack, which the service handles as that app
     * coming to the front.
     */
    void frontApp(LockServiceMain service, String pack) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(pack);
        service.onAccessibilityEvent(event);
    }

    /**
     * Makes WifiManager report a connection to ssid, passed here without surrounding quotes.
     */
    void connectTo(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /**
     * Pops one started activity from the application's queue per call, so a second call sees the
     * next start or null when none is left.
     */
    String nextActivity() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void connectAndUnbindShowTheAccessibilityStatusAndTheDrawerIcon() {
        // Cleared first, so the icon assertion below proves that onServiceConnected set the drawer
        // icon itself.
        FragmentDrawer.checks[3] = null;
        LockServiceMain service = Robolectric.setupService(LockServiceMain.class);
        service.onServiceConnected();
        assertEquals("ON", LockServiceMain.getAccessibility("Accessibility", context));
        // Connecting and unbinding both start AccessibilityStatus and flip the stored
        // "Accessibility" preference between ON and OFF.
        assertEquals(AccessibilityStatus.class.getName(), nextActivity());
        assertEquals(R.drawable.right, shadowOf(FragmentDrawer.checks[3]).getCreatedFromResId());

        service.onUnbind(new Intent());
        assertEquals("OFF", LockServiceMain.getAccessibility("Accessibility", context));
        assertEquals(AccessibilityStatus.class.getName(), nextActivity());
    }

    @Test
    public void lockedAppOpensTheLockScreenOfTheLockTypeUnlessRelaxed() {
        // The package manager needs a label and an icon for the gallery, because the lock intent
        // carries both as extras.
        PackageInfo gallery = new PackageInfo();
        gallery.packageName = GALLERY;
        gallery.applicationInfo = new ApplicationInfo();
        gallery.applicationInfo.packageName = GALLERY;
        gallery.applicationInfo.nonLocalizedLabel = "Gallery";
        shadowOf(context.getPackageManager()).installPackage(gallery);
        shadowOf(context.getPackageManager()).setApplicationIcon(GALLERY,
                new BitmapDrawable(context.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // The row in the app-lock table is what makes the gallery locked; the "LockType"
        // preference then picks which lock screen opens.
        new DataBaseAdapter(context).insertApp("Gallery", GALLERY, 1);
        LockServiceMain service = Robolectric.setupService(LockServiceMain.class);

        String[] types = {"Password", "Pattern", "KnockLock"};
        Class<?>[] screens = {LockLoginScreen.class, AppLockPattern.class, KnockLockLogin.class};
        for (int i = 0; i < types.length; i++) {
            MainActivity.setPrefs("LockType", types[i], context);
            // Reset on each round, because otherwise the gallery is already the remembered front
            // app and the event starts nothing.
            LockServiceMain.mPackageName = null;
            frontApp(service, GALLERY);
            Intent lock = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), lock.getComponent().getClassName());
            assertEquals("Gallery", lock.getStringExtra("LockAppName"));
            assertTrue(lock.getParcelableExtra("LockScreenAppIcon") instanceof Bitmap);
        }
        // An adaptive or vector icon is no bitmap; the lock screen gets it drawn as one.
        GradientDrawable shape = new GradientDrawable();
        shape.setSize(4, 4);
        shadowOf(context.getPackageManager()).setApplicationIcon(GALLERY, shape);
        LockServiceMain.mPackageName = null;
        frontApp(service, GALLERY);
        Intent lock = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The extra is still a Bitmap when the icon is a shape drawable.
        assertTrue(lock.getParcelableExtra("LockScreenAppIcon") instanceof Bitmap);
        LockServiceMain.mPackageName = null;
        // With timeLock set, the same front-app event starts no activity; locLock is checked the
        // same way just below.
        LockService.timeLock = true;
        frontApp(service, GALLERY);
        assertNull(nextActivity());
        LockService.timeLock = false;
        LockService.locLock = true;
        frontApp(service, GALLERY);
        assertNull(nextActivity());
    }

    @Test
    public void screenLightAndRotationAppliedInTheirAppsAndRestoredOutside() {
        // Video is picked in both the screen-light table and the rotation table, "5 Minute" is the
        // chosen timeout, and auto-rotation starts on.
        new DataBaseScreen(context).insertApp("Video", "com.example.video", 1);
        new DataBaseRotation(context).insertApp("Video", "com.example.video", 1);
        SettingUtils.saveData("Selected Value", "5 Minute", context);
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        LockServiceMain service = Robolectric.setupService(LockServiceMain.class);

        frontApp(service, "com.example.video");
        // 300000 ms is 5 × 60 × 1000, the "5 Minute" choice, and rotation is locked by writing 0.
        assertEquals(300000, Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
        assertEquals(0, Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, -1));
        frontApp(service, "com.example.video"); // a dialog or second screen of the same app
        // Leaving for another app brings back 90000 ms and auto-rotation 1, even after the
        // repeated Video event in between.
        frontApp(service, "com.example.other");
        assertEquals(90000, Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
        assertEquals(1, Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, -1));
    }

    @Test
    public void timeLockWindowSetInTimeLockRelaxesTheLockUntilSwitchedOff() {
        Calendar now = Calendar.getInstance();
        // Current time as minutes since midnight, 0 to 1439.
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        TimeLock screen = Robolectric.buildActivity(TimeLock.class).setup().get();
        TimePicker from = screen.findViewById(R.id.time_lock_from), to = screen.findViewById(R.id.time_lock_to);
        // Hours one before and one after now, wrapping at 1440. At 10:30, minute is 630, so from
        // is (630+1380)%1440/60 = 9 and to is 690/60 = 11. At 23:30, 1410 gives 22 and 0, a window
        // that crosses midnight.
        from.setCurrentHour((minute + 1380) % 1440 / 60);
        to.setCurrentHour((minute + 60) % 1440 / 60);
        ((android.widget.Switch) screen.findViewById(R.id.time_lock_status)).setChecked(true);
        // Saving with the switch on starts LockService.
        screen.findViewById(R.id.time_lock_save).performClick();
        assertEquals(LockService.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());

        // Starting the service checks the window at once and sets timeLock.
        LockService service = Robolectric.buildService(LockService.class).create().startCommand(0, 1).get();
        assertTrue(LockService.timeLock);
        MainActivity.setPrefs("TimeLockStatus", "OFF", context);
        // Five seconds of main-looper time lets the service check again and see the "OFF"
        // preference.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(LockService.timeLock);
        service.onDestroy();
    }

    @Test
    public void locationLockToggleRelaxesTheLockOnThatNetwork() {
        LocationDataBase networks = new LocationDataBase(context);
        // SSIDs are stored with surrounding double quotes, and both rows start with status 0.
        networks.insertLocationLock(1, "\"Home\"", 0);
        networks.insertLocationLock(2, "\"Cafe\"", 0);
        new DataBaseAdapter(context).insertApp("Gallery", GALLERY, 1);
        ListView list = Robolectric.buildActivity(LocationLock.class).setup().get().findViewById(R.id.location_list);
        // Tapping the first row's switch turns Home on, and location_status mirrors the rows in
        // order.
        list.getAdapter().getView(0, null, list).findViewById(R.id.switch_location_lock).performClick();
        assertEquals(Arrays.asList(1, 0), LockService.location_status);

        // connectTo passes the bare name; once the service starts, locLock is true and lockedApps
        // holds the app-lock table's packages.
        connectTo("Home");
        LockService service = Robolectric.buildService(LockService.class).create().startCommand(0, 1).get();
        assertTrue(LockService.locLock);
        assertEquals(Arrays.asList(GALLERY), LockService.lockedApps);
        connectTo("Cafe");
        // The broadcast, run by the idle below, makes the service see Cafe, whose status is 0, and
        // clear locLock.
        context.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LockService.locLock);
        service.onDestroy();
    }

    @Test
    public void timeWindowAndNetworkRules() {
        // Arguments are minutes of the day: the start counts as inside and the end does not. 540
        // is 09:00 and 1020 is 17:00.
        assertTrue(LockService.inWindow(540, 540, 1020));
        assertFalse(LockService.inWindow(1020, 540, 1020));
        // 22:00 to 06:00 crosses midnight.
        assertTrue(LockService.inWindow(1380, 1320, 360));
        // 02:00 falls inside the overnight window and 12:00 falls outside it.
        assertTrue(LockService.inWindow(120, 1320, 360));
        assertFalse(LockService.inWindow(720, 1320, 360));

        java.util.List<LocationData> networks = Arrays.asList(new LocationData("\"Home\"", true), new LocationData("\"Cafe\"", false));
        // Only a listed network whose status is true locks; Cafe is off, and an SSID that is not
        // in the list gives false.
        assertTrue(LockService.onLockedNetwork("\"Home\"", networks));
        assertFalse(LockService.onLockedNetwork("\"Cafe\"", networks));
        assertFalse(LockService.onLockedNetwork("<unknown ssid>", networks));
    }
}
