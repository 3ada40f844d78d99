package info.androidhive.materialdesign.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.util.Base64;

import com.telredex.dialog.SettingUtils;
import com.telredex.dialog.StringUrls;
import com.zennolix.appinstall.ApListDataBase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;
import standin.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stored rules the jobs rest on, and the stand-in server the app is pointed at. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachAppTableKeepsOneRowPerPackageOfItsOwn() {
        AppTable[] tables = {new DataBaseAdapter(context), new DataBaseScreen(context), new DataBaseRotation(context)};
        for (int i = 0; i < tables.length; i++) {
            String pack = "com.example.app" + i;
            tables[i].insertApp("App", pack, 1);
            tables[i].insertApp("App", pack, 1);
            tables[i].insertApp("Notes", "com.example.notes", 1);
            assertEquals(Arrays.asList(pack, "com.example.notes"), tables[i].getAllappsPack());
            assertEquals(2, tables[i].getLength());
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
        ldb.updateStatusTrue("\"Office\"");
        ldb.insertLocationLock(2, "\"Office\"", 0);
        assertEquals(Arrays.asList(0, 1), ldb.getStatus());
        List<LocationData> all = ldb.getAllLocations();
        assertEquals(2, all.size());
        assertEquals("\"Office\"", all.get(1).getwifiSSID());
        assertTrue(all.get(1).isStatus());
        assertFalse(all.get(0).isStatus());
        ldb.updateStatusFalse("\"Office\"");
        assertEquals(Arrays.asList(0, 0), ldb.getStatus());
    }

    @Test
    public void onlyAppsInstalledSinceTheFirstScanEarnPoints() {
        ApListDataBase adb = new ApListDataBase(context);
        adb.addAppList("Red", "com.example.red", "u1", "i1", "30", "30", "Uninstalled");
        adb.addAppList("Green", "com.example.green", "u2", "i2", "50", "50", "Before");
        adb.addAppList("Blue", "com.example.blue", "u3", "i3", "20", "20", "Uninstalled");
        install("com.example.green");
        assertEquals(Collections.emptyList(), adb.getInstalledPoints());

        install("com.example.red");
        assertEquals(Arrays.asList("30"), adb.getInstalledPoints());
        assertEquals(Arrays.asList("Installed", "Before", "Uninstalled"), adb.getStatus());
        assertEquals(Arrays.asList("Red", "Green", "Blue"), adb.getAppNames());
        assertEquals(Arrays.asList("i1", "i2", "i3"), adb.getAllIconUrl());
    }

    @Test
    public void adsFreeNeedsFiveFriendsOrHundredPointsOrTheHideCheck() {
        assertEquals("Nothing Found", SettingUtils.getData("AppFound", context));
        assertFalse(SettingUtils.getAdsFree(context));
        SettingUtils.saveData("AdFreeList", "4", context);
        SettingUtils.saveData("TotalPoints", "80", context);
        SettingUtils.saveData("HideCheck", "Unchecked", context);
        assertFalse(SettingUtils.getAdsFree(context));

        SettingUtils.saveData("AdFreeList", "5", context);
        assertTrue(SettingUtils.getAdsFree(context));
        SettingUtils.saveData("AdFreeList", "4", context);
        SettingUtils.saveData("TotalPoints", "100", context);
        assertTrue(SettingUtils.getAdsFree(context));
        SettingUtils.saveData("TotalPoints", "80", context);
        SettingUtils.saveData("HideCheck", "Checked", context);
        assertTrue(SettingUtils.getAdsFree(context));
    }

    @Test
    public void standInServerAnswersMailFriendsAndAppList() throws Exception {
        TestServer.ensureStarted();
        StandInServer server = StandInServer.start(Integer.getInteger("standin.port"));
        int mails = server.getMails().size();
        // Built as SendMail builds it: Base64 fields, '+' and '/' left unescaped.
        String mailUrl = StringUrls.server + "sendmail.php?to=" + b64("me+1@example.com")
                + "&subject=" + b64("TelreDex Reset Code??>") + "&appname=" + b64("TelreDex") + "&desc=" + b64("123456");
        assertEquals("200", get(mailUrl).trim());
        StandInServer.Mail mail = server.getMails().get(mails);
        assertEquals("me+1@example.com", mail.to);
        assertEquals("TelreDex Reset Code??>", mail.subject);
        assertEquals("123456", mail.desc);

        // The fields GetReferrerStatus reads.
        JSONObject friends = new JSONObject(get(StringUrls.getReferralFriendUrl("five@example.com", "a1")));
        assertEquals("0", friends.getString("errorCode"));
        assertEquals("five@example.com", friends.getString("statusfor"));
        JSONArray list = friends.getJSONArray("FriendList");
        assertEquals(5, list.length());
        assertEquals("ann@example.com", list.getJSONObject(0).getString("email_id"));
        assertEquals(2, new JSONObject(get(StringUrls.getReferralFriendUrl("two@example.com", "a1")))
                .getJSONArray("FriendList").length());

        // The fields InstallList reads; the points add up to 100 and each icon is served.
        JSONArray apps = new JSONObject(get(StringUrls.install_app_api)).getJSONArray("first");
        int points = 0;
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            points += Integer.parseInt(app.getString("ponits"));
            assertTrue(app.getString("app_package").length() > 0);
            HttpURLConnection icon = (HttpURLConnection) new URL(app.getString("app_icon")).openConnection();
            assertEquals(200, icon.getResponseCode());
            assertEquals("image/png", icon.getContentType());
        }
        assertEquals(100, points);
    }

    private void install(String pack) {
        PackageInfo info = new PackageInfo();
        info.packageName = pack;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pack;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    private static String b64(String s) throws Exception {
        return Base64.encodeToString(s.getBytes("UTF-8"), Base64.NO_WRAP);
    }

    private static String get(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
