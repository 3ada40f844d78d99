/*
 * Robolectric tests that drive MainActivity as a user would, tapping drawer rows, list toggles,
 * dialog buttons and menu items. They then read back preferences, database tables, LockService's
 * static state and the activities that were started. The screens and dialogs expose their views
 * through static fields, which the helpers and tests read after each action. Each action is
 * followed by idle() so that posted work runs before anything is checked. The ads-free tests run
 * AsyncTasks inline against TestServer, whose answers depend on the installed packages and the
 * stored email.
 */
package info.androidhive.materialdesign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sportsmania.telredex.R;
import com.telredex.dialog.SettingUtils;
import com.telredex.passwordChange.PatternChangeDialog;
import com.zennolix.adsfree.dialog.AdsFreeTypeDialog;
import com.zennolix.adsfree.referrer.Group;
import com.zennolix.adsfree.referrer.ReferrerStatusDialog;
import com.zennolix.appinstall.AppInstallDialog;
import com.zennolix.appinstall.InstallList;
import com.zennolix.mainlibs.LockService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.time.Duration;

/** The main screen, driven through MainActivity as a user would. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A user past password setup, with accessibility on (no "turn it on" dialog).
        MainActivity.setPrefs("LockType", "Password", app);
        MainActivity.setPrefs("Email", "me@example.com", app);
        MainActivity.setPrefs("Accessibility", "ON", app);
    }

    /**
     * Runs main-looper tasks due within one second of simulated time.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Builds MainActivity through create, start and resume, then idles so that fragments and
     * posted work are in place.
     */
    static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    // Taps drawer item n as a user would: the row's own click.
    static void tap(int n) {
        // RecyclerView only binds rows near the visible area, so it scrolls first; otherwise
        // findViewHolderForAdapterPosition can return null.
        RecyclerView rv = FragmentDrawer.recyclerView;
        rv.scrollToPosition(n);
        idle();
        rv.findViewHolderForAdapterPosition(n).itemView.performClick();
        idle();
    }

    static Fragment body(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    static Intent nextStarted(MainActivity a) {
        // Pops one started activity per call; a null result means nothing more was started.
        return shadowOf(a).getNextStartedActivity();
    }

    // Adds a launcher app (and, if asked, an image viewer) that the tabs list.
    void addApp(String label, String pack, boolean viewsImages) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = shadowOf(app.getPackageManager()).addActivityIfNotPresent(
                new android.content.ComponentName(pack, pack + ".Main"));
        ri.activityInfo.nonLocalizedLabel = label;
        // The same ResolveInfo answers both the launcher query and, when asked, the image-view
        // query, so one app can appear in both.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER), ri);
        if (viewsImages) {
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW).setType("image/*"), ri);
        }
    }

    static ToggleButton rowToggle(ListView list, String label) {
        // Scans only the rows laid out as children, so the label must be on screen; a missing
        // label fails the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.app_name)).getText().toString().equals(label)) {
                return (ToggleButton) row.findViewById(R.id.toggle);
            }
        }
        throw new AssertionError("no row " + label);
    }

    @Test
    public void drawerHoldsNineItemsAndEachOpensItsPage() {
        MainActivity a = start();
        // Nine drawer rows, the header shows the stored email, and the first page is the tab page.
        assertEquals(9, FragmentDrawer.recyclerView.getAdapter().getItemCount());
        assertEquals("me@example.com", FragmentDrawer.TextEmail.getText().toString());
        assertTrue(body(a) instanceof TabFragment);

        DrawerLayout drawer = (DrawerLayout) a.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        idle();
        // Rows 4, 7 and 8 replace the page and close the drawer, and row 0 brings the tabs back.
        tap(4);
        assertTrue(body(a) instanceof ThemesFragment);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        tap(7);
        assertTrue(body(a) instanceof MessagesFragment);
        assertEquals(a.getString(R.string.about_text), ((TextView) body(a).getView()).getText().toString());
        tap(8);
        assertTrue(body(a) instanceof FriendsFragment);
        tap(0);
        assertTrue(body(a) instanceof TabFragment);

        // Rows 1, 2, 5 and 6 open dialogs instead; each one is dismissed so that the next dialog
        // becomes the latest.
        tap(1);
        assertTrue(AdsFreeTypeDialog.dialog.isShowing());
        AdsFreeTypeDialog.dialog.dismiss();
        tap(2);
        assertTrue(PatternChangeDialog.dialog.isShowing());
        assertEquals(0, PatternChangeDialog.listView.getCheckedItemPosition()); // "Password"
        PatternChangeDialog.dialog.dismiss();
        tap(5);
        // The screen-light time dialog lists five choices.
        assertEquals(5, contentList(ShadowDialog.getLatestDialog()).getCount());
        ShadowDialog.getLatestDialog().dismiss();
        tap(6);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.changed_email));
        assertTrue(body(a) instanceof TabFragment); // dialogs keep the page
    }

    // ScreenSettingDialog's content is its list.
    static ListView contentList(Dialog d) {
        return (ListView) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void accessibilityItemOpensSettingsAndItsIconFollowsTheService() {
        // With accessibility OFF, the AppLock tab shows a dialog and the drawer icon for row 3 is
        // "wrong".
        MainActivity.setPrefs("Accessibility", "OFF", app);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = screen.get();
        idle();
        ShadowDialog.getLatestDialog().dismiss(); // AppLock tab asks to turn accessibility on
        assertEquals(R.drawable.wrong, shadowOf(FragmentDrawer.checks[3]).getCreatedFromResId());
        // Drains every start made while opening, so the checks below see only the starts from
        // tapping row 3.
        while (nextStarted(a) != null) {
        }

        // Without the write-settings grant the item asks for it first.
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_ERRORED denies the write-settings grant, so the tap starts only the grant screen;
        // the null check proves nothing else started.
        shadowOf(ops).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        tap(3);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, nextStarted(a).getAction());
        assertEquals(null, nextStarted(a));
        shadowOf(ops).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Once the grant is allowed, the same tap starts two activities: the system accessibility
        // settings and AccessibilityActivity.
        tap(3);
        // Robolectric hands back the latest start first.
        assertEquals(AccessibilityActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStarted(a).getAction());

        // The service turned on: back in the app, item 3 shows "right".
        MainActivity.setPrefs("Accessibility", "ON", app);
        // The pause and resume cycle is what refreshes the icon from the preference.
        screen.pause().resume();
        assertEquals(R.drawable.right, shadowOf(FragmentDrawer.checks[3]).getCreatedFromResId());
    }

    @Test
    public void appLockToggleLocksAnAppAndTheTopRowLocksImageApps() {
        addApp("Notes", "com.example.notes", false);
        addApp("Photos", "com.example.photos", true);
        MainActivity a = start();
        DataBaseAdapter db = new DataBaseAdapter(app);
        // With accessibility on, image viewers are locked from the start.
        assertTrue(db.getAllappsPack().contains("com.example.photos"));
        assertTrue(AppFragment.tbutton.isChecked());

        ListView list = (ListView) a.findViewById(R.id.listView);
        ToggleButton notes = rowToggle(list, "Notes");
        assertFalse(notes.isChecked());
        // One tap writes the row and adds the package to LockService.lockedApps, and a second tap
        // removes both.
        notes.performClick();
        assertTrue(db.getAllappsPack().contains("com.example.notes"));
        assertTrue(LockService.lockedApps.contains("com.example.notes"));
        notes.performClick();
        assertFalse(db.getAllappsPack().contains("com.example.notes"));
        assertFalse(LockService.lockedApps.contains("com.example.notes"));

        View imageRow = a.findViewById(R.id.ralative);
        // The top row toggles the image apps together and stores "ImageAppStatus" as OFF or ON.
        imageRow.performClick();
        assertFalse(AppFragment.tbutton.isChecked());
        assertFalse(LockService.lockedApps.contains("com.example.photos"));
        assertEquals("OFF", MainActivity.getPrefs("ImageAppStatus", app));
        imageRow.performClick();
        assertTrue(LockService.lockedApps.contains("com.example.photos"));
        assertEquals("ON", MainActivity.getPrefs("ImageAppStatus", app));

        // The page made again lists each image app once and locks no placeholder.
        start();
        // The rebuilt page lists these two labels in this order.
        assertEquals(java.util.List.of("Photos", "TelreDex"), AppFragment.imageApps);
        assertFalse(db.getAllappsPack().contains("com.gallery.android.gl"));
    }

    // The Screen Light and Rotation pages: their first visit explains them, then a row's toggle
    // picks the app for LockServiceMain.
    @Test
    public void screenLightAndRotationTogglesPickApps() {
        addApp("Notes", "com.example.notes", false);
        MainActivity a = start();
        TabFragment tabs = (TabFragment) body(a);
        // Page 1 is Screen Light and page 2 is Rotation, so prefs and tables are indexed by page -
        // 1.
        String[] prefs = {"ScreenInstruction", "RotationInstruction"};
        AppTable[] tables = {new DataBaseScreen(app), new DataBaseRotation(app)};
        for (int page = 1; page <= 2; page++) {
            TabFragment.viewPager.setCurrentItem(page);
            idle();
            AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(info.isShowing());
            // The positive button of the first-visit info dialog stores "Allowed" under that
            // page's key.
            info.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals("Allowed", MainActivity.getPrefs(prefs[page - 1], app));

            // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>",
            // which is how this finds the page's ListFragment.
            android.support.v4.app.ListFragment f = (android.support.v4.app.ListFragment) tabs.getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page);
            ToggleButton notes = rowToggle(f.getListView(), "Notes");
            // One tap adds the package to that page's table, and a second tap removes it.
            notes.performClick();
            assertEquals("com.example.notes", tables[page - 1].getSelectPackageApp("com.example.notes").get(0));
            notes.performClick();
            assertTrue(tables[page - 1].getSelectPackageApp("com.example.notes").isEmpty());
        }
        // Neither page writes to the app-lock table.
        assertTrue(new DataBaseAdapter(app).getSelectPackageApp("com.example.notes").isEmpty());
    }

    // A tap on the Rotation tab label from AppLock makes the page before it is attached.
    @Test
    public void tapOnRotationTabFromAppLockOpensThePageAndItsInstructions() {
        start();
        ((ViewGroup) TabFragment.tabLayout.getChildAt(0)).getChildAt(2).performClick();
        idle();
        assertEquals(2, TabFragment.viewPager.getCurrentItem());
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertEquals("Screen Rotation Lock Info", shadowOf(info).getTitle().toString());
    }

    @Test
    public void screenLightTimeShowsAndSavesTheChoice() {
        SettingUtils.saveData("Selected Value", "5 Minute", app);
        start();
        tap(5);
        Dialog d = ShadowDialog.getLatestDialog();
        ListView times = contentList(d);
        // The stored "5 Minute" shows as checked row 1; clicking row 3 saves "15 Minute" and
        // closes the dialog.
        assertEquals(1, times.getCheckedItemPosition());
        times.performItemClick(times.getChildAt(3), 3, 3);
        assertEquals("15 Minute", SettingUtils.getData("Selected Value", app));
        assertFalse(d.isShowing());
    }

    @Test
    public void pickedThemeIsStoredAndTheScreenRestarts() {
        MainActivity a = start();
        tap(4);
        // Grid item 2 is the "Motivational" theme, and the confirm dialog names it.
        ThemesFragment.gridView.performItemClick(ThemesFragment.gridView.getChildAt(2), 2, 2);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(ask).getMessage().toString().contains("Motivational"));
        // Confirming stores the theme, starts a fresh MainActivity and finishes this one.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Motivational", MainActivity.getPrefs("Theme", app));
        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void changedEmailIsSavedAndShownAndAnEmptyOneRefused() {
        start();
        tap(6);
        Dialog d = ShadowDialog.getLatestDialog();
        EditText field = (EditText) d.findViewById(R.id.changed_email);
        Button save = (Button) d.findViewById(R.id.button_change_mail);
        // Input of only spaces is refused: a toast shows, the dialog stays open and the stored
        // email is unchanged.
        field.setText("  ");
        save.performClick();
        assertEquals("Please enter your e-mail", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertEquals("me@example.com", MainActivity.getPrefs("Email", app));

        // A valid email closes the dialog, is stored, and appears in the drawer header.
        field.setText("new@example.com");
        save.performClick();
        assertFalse(d.isShowing());
        assertEquals("new@example.com", MainActivity.getPrefs("Email", app));
        assertEquals("new@example.com", FragmentDrawer.TextEmail.getText().toString());
    }

    @Test
    public void menuRatesAndShares() {
        MainActivity a = start();
        shadowOf(a).clickMenuItem(R.id.action_rate);
        // Rate opens the store page of the app's own package.
        assertEquals("market://details?id=com.sportsmania.telredex", nextStarted(a).getDataString());
        shadowOf(a).clickMenuItem(R.id.action_share);
        Intent chooser = nextStarted(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text ends with the store link, whose referrer is the stored email URL-encoded,
        // so "@" becomes "%40".
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.sportsmania.telredex&referrer=me%40example.com"));
    }

    @Test
    public void backAsksBeforeLeavingAndHomeClosesTheScreen() {
        MainActivity a = start();
        a.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to Exit?", shadowOf(exit).getMessage().toString());
        // The negative button starts nothing.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(null, nextStarted(a));
        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button starts a HOME intent but leaves the screen running.
        assertTrue(nextStarted(a).hasCategory(Intent.CATEGORY_HOME));
        assertFalse(a.isFinishing());

        // The system closes its dialogs for other reasons too; only Home and Recents end the screen.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "globalactions"));
        idle();
        assertFalse(a.isFinishing());
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        assertTrue(a.isFinishing());
        MainActivity b = start();
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        idle();
        assertTrue(b.isFinishing());

        // A destroyed screen leaves no receiver behind.
        int wifi = receivers(WifiManager.WIFI_STATE_CHANGED_ACTION), home = receivers(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertEquals(wifi, receivers(WifiManager.WIFI_STATE_CHANGED_ACTION));
        assertEquals(home, receivers(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    static int receivers(String action) {
        // Counts the application's registered receivers whose filter includes the action.
        int n = 0;
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            n += w.getIntentFilter().hasAction(action) ? 1 : 0;
        }
        return n;
    }

    // Android's URL.getContent() hands back an image's stream (LazyImageLoadAdapter reads it so);
    // the desktop JDK would hand back an AWT image source. Set once per JVM.
    static {
        // setContentHandlerFactory throws an Error if a factory is already set in this JVM, and
        // the catch swallows it when an earlier test set one.
        try {
            // Returning null for types other than images leaves them to the JDK's own handlers.
            URLConnection.setContentHandlerFactory(type -> !type.startsWith("image/") ? null : new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws IOException {
                    return connection.getInputStream();
                }
            });
        } catch (Error alreadySet) {
        }
    }

    /**
     * Registers a bare package, enough for the install checks to find it.
     */
    static void install(String pack) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = pack;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    // Drawer item 1, then one of its two ways; the tasks run at once, the server answers.
    static void adsFreeBy(int button) {
        // overrideExecutor(Runnable::run) runs each AsyncTask's work on the calling thread, so
        // results are in place once the tap and idle return. buttons[0] opens the app list and
        // buttons[1] opens the referral status.
        standin.TestServer.ensureStarted();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        tap(1);
        AdsFreeTypeDialog.buttons[button].performClick();
        idle();
    }

    @Test
    public void collectedPointsAddUpAndHundredMakeTheAppAdsFree() {
        MainActivity a = start();
        adsFreeBy(0);
        ListView apps = InstallList.list;
        assertTrue(AppInstallDialog.dialog.isShowing());
        assertEquals(5, apps.getCount());
        View first = apps.getChildAt(0);
        assertEquals("Red Notes", ((TextView) first.findViewById(R.id.app_name)).getText().toString());
        assertEquals("30  Points", ((TextView) first.findViewById(R.id.points)).getText().toString());
        assertEquals("Install", ((Button) first.findViewById(R.id.install_icon)).getText().toString());
        assertNotNull(first.findViewById(R.id.app_icon).getBackground()); // the served icon
        // tip shows the points earned, 0 before any listed app is installed.
        assertEquals("0", AppInstallDialog.tip.getText().toString());
        first.performClick();
        // Tapping a row opens that app's store page, and done closes the dialog.
        assertEquals("market://details?id=com.example.rednotes", nextStarted(a).getDataString());
        AppInstallDialog.done.performClick();

        // Two listed apps installed since: 30 + 30 points, 40 to go.
        install("com.example.rednotes");
        install("com.example.greenweather");
        adsFreeBy(0);
        assertEquals("Installed", ((Button) InstallList.list.getChildAt(1).findViewById(R.id.install_icon)).getText().toString());
        // 30 + 30 = 60 points earned, rp shows 100 - 60 = 40 still needed, and the FAB stays
        // visible while the app is not ads-free.
        assertEquals("60", AppInstallDialog.tip.getText().toString());
        assertEquals("40", AppInstallDialog.rp.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.fab).getVisibility());

        // 120 points: past the 100 needed.
        install("com.example.blueplayer");
        install("com.example.goldpuzzle");
        install("com.example.blueclock");
        adsFreeBy(0);
        // At 100 points or more, rp reads "Congrats!" instead of a remainder and getAdsFree turns
        // true; a newly built screen hides both the FAB and the ad view.
        assertEquals("Congrats!", AppInstallDialog.rp.getText().toString());
        assertTrue(SettingUtils.getAdsFree(app));
        MainActivity after = start();
        assertEquals(View.GONE, after.findViewById(R.id.fab).getVisibility());
        assertEquals(View.GONE, after.findViewById(R.id.smadview).getVisibility());
    }

    // The launcher scan was saved, then the first fetch failed and the process restarted.
    @Test
    public void appListIsFetchedAfterARestartThatLostTheFirstScan() {
        SettingUtils.saveData("LauncherOr", "InsertedDown", app);
        // The stored flag says the scan was saved while the in-memory scan is gone, yet the list
        // must still arrive with five entries.
        InstallList.first_time_packages = null;
        start();
        adsFreeBy(0);
        assertEquals(5, InstallList.list.getCount());
    }

    @Test
    public void fiveReferredFriendsMakeTheAppAdsFreeAndShareSendsTheLink() {
        // The referral answer depends on the stored email; this one has two friends.
        MainActivity.setPrefs("Email", "two@example.com", app);
        MainActivity a = start();
        adsFreeBy(1);
        assertEquals(2, ReferrerStatusDialog.expandList.getExpandableListAdapter().getGroupCount());
        // Two friends are stored as AdFreeList "2", below five, so the app is not ads-free and the
        // status text is share_3.
        assertEquals("2", SettingUtils.getData("AdFreeList", app));
        assertEquals(a.getString(R.string.share_3), ReferrerStatusDialog.install_status.getText().toString());
        assertFalse(SettingUtils.getAdsFree(app));
        // Share closes the dialog and starts a chooser whose text ends with this email as the
        // referrer.
        ReferrerStatusDialog.share.performClick();
        assertFalse(ReferrerStatusDialog.dialog.isShowing());
        Intent share = nextStarted(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("&referrer=two%40example.com"));

        // This email has five friends, with the first friend's name in group 0. AdFreeList "5"
        // makes the app ads-free, so cancel closes the dialog and a new screen hides the FAB.
        MainActivity.setPrefs("Email", "five@example.com", app);
        adsFreeBy(1);
        ExpandableListAdapter friends = ReferrerStatusDialog.expandList.getExpandableListAdapter();
        assertEquals(5, friends.getGroupCount());
        assertEquals("ann@example.com", ((Group) friends.getGroup(0)).getName());
        assertEquals("5", SettingUtils.getData("AdFreeList", app));
        assertEquals(a.getString(R.string.share_ads_free), ReferrerStatusDialog.install_status.getText().toString());
        ReferrerStatusDialog.cancel.performClick();
        assertFalse(ReferrerStatusDialog.dialog.isShowing());
        assertEquals(View.GONE, start().findViewById(R.id.fab).getVisibility());
    }
}
