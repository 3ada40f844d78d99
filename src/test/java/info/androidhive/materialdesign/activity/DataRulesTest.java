/*
 * Robolectric checks of the stored data rules that the app's screens read. The three app tables
 * share AppTable, and the Wi‑Fi table keeps an on/off status per network. The offered-app list
 * pays points only for apps installed after they were listed, and SettingUtils decides the
 * ads-free state. Each test writes through the real database or preference helpers and reads back
 * through their getters.
 */
package info.androidhive.materialdesign.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.telredex.dialog.SettingUtils;
import com.zennolix.appinstall.ApListDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stored rules that the app's screens and services rest on. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachAppTableKeepsOneRowPerPackageOfItsOwn() {
        // Each table gets a package name of its own, so a row leaking from one table into another
        // would break that table's list assertion.
        AppTable[] tables = {new DataBaseAdapter(context), new DataBaseScreen(context), new DataBaseRotation(context)};
        for (int i = 0; i < tables.length; i++) {
            String pack = "com.example.app" + i;
            tables[i].insertApp("App", pack, 1);
            // Inserting the same package again leaves one row, so getLength is 2, and
            // getAllappsPack keeps insertion order.
            tables[i].insertApp("App", pack, 1);
            tables[i].insertApp("Notes", "com.example.notes", 1);
            assertEquals(Arrays.asList(pack, "com.example.notes"), tables[i].getAllappsPack());
            assertEquals(2, tables[i].getLength());
            // After remove, a lookup of that package returns an empty list while the other row
            // stays.
            tables[i].remove(pack);
            assertEquals(Collections.emptyList(), tables[i].getSelectPackageApp(pack));
            assertEquals(Arrays.asList("com.example.notes"), tables[i].getSelectPackageApp("com.example.notes"));
        }
    }

    @Test
    public void aStoredNetworkKeepsItsStatusWhenWifiComesOnAgain() {
        LocationDataBase ldb = new LocationDataBase(context);
        ldb.insertLocationLock(1, "\"Home\"", 0);
        ldb.insertLocationLock(2, "\"Office\"", 0);
        // Office is turned on, then inserted again with status 0, as when Wi‑Fi comes back on. The
        // stored 1 is kept and no second row appears.
        ldb.updateStatusTrue("\"Office\"");
        ldb.insertLocationLock(2, "\"Office\"", 0);
        assertEquals(Arrays.asList(0, 1), ldb.getStatus());
        List<LocationData> all = ldb.getAllLocations();
        assertEquals(2, all.size());
        assertEquals("\"Office\"", all.get(1).getwifiSSID());
        assertTrue(all.get(1).isStatus());
        assertFalse(all.get(0).isStatus());
        // updateStatusFalse sets Office back to 0.
        ldb.updateStatusFalse("\"Office\"");
        assertEquals(Arrays.asList(0, 0), ldb.getStatus());
    }

    @Test
    public void onlyAppsInstalledSinceTheFirstScanEarnPoints() {
        ApListDataBase adb = new ApListDataBase(context);
        // The last argument is the recorded status: Red and Blue were absent when listed, and
        // Green is marked "Before".
        adb.addAppList("Red", "com.example.red", "u1", "i1", "30", "30", "Uninstalled");
        adb.addAppList("Green", "com.example.green", "u2", "i2", "50", "50", "Before");
        adb.addAppList("Blue", "com.example.blue", "u3", "i3", "20", "20", "Uninstalled");
        // Green was installed, but because it is marked "Before" it earns no points.
        install("com.example.green");
        assertEquals(Collections.emptyList(), adb.getInstalledPoints());

        // Installing Red turns its status to "Installed" and yields its 30 points, while Blue
        // stays "Uninstalled"; every getter keeps insertion order.
        install("com.example.red");
        assertEquals(Arrays.asList("30"), adb.getInstalledPoints());
        assertEquals(Arrays.asList("Installed", "Before", "Uninstalled"), adb.getStatus());
        assertEquals(Arrays.asList("Red", "Green", "Blue"), adb.getAppNames());
        assertEquals(Arrays.asList("i1", "i2", "i3"), adb.getAllIconUrl());
    }

    @Test
    public void adsFreeNeedsFiveFriendsOrHundredPointsOrTheHideCheck() {
        // A key that was never saved reads as "Nothing Found".
        assertEquals("Nothing Found", SettingUtils.getData("AppFound", context));
        assertFalse(SettingUtils.getAdsFree(context));
        // Four friends, 80 points and "Unchecked" meet none of the three conditions.
        SettingUtils.saveData("AdFreeList", "4", context);
        SettingUtils.saveData("TotalPoints", "80", context);
        SettingUtils.saveData("HideCheck", "Unchecked", context);
        assertFalse(SettingUtils.getAdsFree(context));

        // Each condition alone is enough: five friends, then 100 points, then "Checked".
        SettingUtils.saveData("AdFreeList", "5", context);
        assertTrue(SettingUtils.getAdsFree(context));
        SettingUtils.saveData("AdFreeList", "4", context);
        SettingUtils.saveData("TotalPoints", "100", context);
        assertTrue(SettingUtils.getAdsFree(context));
        SettingUtils.saveData("TotalPoints", "80", context);
        SettingUtils.saveData("HideCheck", "Checked", context);
        assertTrue(SettingUtils.getAdsFree(context));
    }

    /**
     * Adds the package to the shadow package manager so that install lookups find it.
     */
    private void install(String pack) {
        PackageInfo info = new PackageInfo();
        info.packageName = pack;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pack;
        shadowOf(context.getPackageManager()).installPackage(info);
    }
}
