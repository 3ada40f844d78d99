/*
 * Hosts the main screen. On creation it saves device details and the Android ID to default shared
 * preferences, starts or restarts the lock service, and registers a Wi-Fi state receiver that
 * stores the state and every configured network in the location database. It also watches the Home
 * key and wires the toolbar and the navigation drawer. Drawer taps arrive through
 * onDrawerItemSelected and go to displayView, which either swaps a fragment into the body
 * container or opens a dialog or settings screen. onResume rebuilds the drawer and its
 * accessibility mark from stored values, and the static setPrefs/getPrefs pair is the string
 * key-value store the screens share.
 */
package info.androidhive.materialdesign.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import com.sportsmania.telredex.R;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennolix.adsfree.dialog.AdsFreeTypeDialog;
import com.zennolix.adsfree.referrer.Child;
import com.zennolix.adsfree.referrer.ExpandListAdapter;
import com.zennolix.adsfree.referrer.Group;
import com.zennolix.mainlibs.HomeWatcher;
import com.zennolix.mainlibs.LockService;
import com.zennolix.mainlibs.LockServiceMain;
import com.gallery.passwordset.FragmentThree;
import com.telredex.dialog.ChangeEmailDialog;
import com.telredex.dialog.ScreenSettingDialog;
import com.telredex.dialog.SettingUtils;
import com.telredex.dialog.StringUrls;
import com.telredex.passwordChange.PatternChangeDialog;
import com.sm.adsint.ShowAds;

import info.androidhive.materialdesign.adapter.NavigationDrawerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the drawer listener so the drawer fragment can send item taps back here. Many fields
 * are static, so they can be reached through the class without holding an instance.
 */
public class MainActivity extends AppCompatActivity implements FragmentDrawer.FragmentDrawerListener {

    public static ExpandListAdapter ExpAdapter;
    public static ArrayList<Group> ExpListItems;
    public static ExpandableListView ExpandList;
    public static TextView below_congrats;
    public static EditText changed_email;
    public static Button button_change_mail;
    public static ImageView dialog_cross_next;
    public static ImageView dialog_share_next;
    public static ImageView dialog_status_next;
    public static ArrayList<String> grp_name;
    public static ArrayList<String> desc_list;
    public static ArrayList<String> head_list;
    public static ListView list;
    public static LayoutInflater inflater;
    public static TextView congrats;
    public static ImageView status_share;
    public static ImageView status_cross;
    public static View vg;
    public static String android_id = "";
    public static String model = "";
    public static String manufacture = "";
    public static int ad_free_points = 100;
    public static int remain_points = 0;
    public static int total_installed_points = 0;
    public static String PACKAGE_NAME;
    public static List<String> installed_points;
    public static String json = "";
    public static String json1 = "";
    public static int boot = 0;
    /**
     * Set to the running activity in onCreate; the remove-ads button passes it to the ads-free
     * type dialog.
     */
    public static MainActivity mainAct;
    public static ImageView cross1;
    public static ComponentName topActivity;
    public static int homeclick = 0;
    public static String str = "JordanScreen";
    public static ImageView dialog_cross;
    public static ImageView dialog_share;
    public static ImageView dialog_pay;
    static int i = 0;
    static int selItem;
    public static int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469;
    DataBaseAdapter db;
    DataBaseScreen db1;
    DataBaseRotation db2;
    DataBaseDialog db3;
    ImageView rem_ads;
    ImageView imageView;
    View view, view1;
    CheckBox hide_check;
    public String cApp = "";
    int checked = 0;
    int status = 0;
    List<WifiConfiguration> wifiConfig;
    LocationDataBase ldb;
    WifiManager wifiManager;
    private Toolbar mToolbar;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only receives Wi-Fi changes
     * while this activity exists.
     */
    private BroadcastReceiver WifiStateChangedReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {

            // A missing extra reads as WIFI_STATE_UNKNOWN, which matches no case, so nothing is
            // stored; the enabling and disabling transition states are ignored in the same way.
            int extraWifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);

            switch (extraWifiState) {
                case WifiManager.WIFI_STATE_DISABLED:
                    // Stored as the string OFF or ON under the WifiState key in default
                    // preferences.
                    setPrefs("WifiState", "OFF", getApplicationContext());
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    setPrefs("WifiState", "ON", getApplicationContext());
                    wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    // The configured networks are read only once Wi-Fi is on, and each one is
                    // inserted with its network id, its SSID and a flag of 0.
                    wifiConfig = wifiManager.getConfiguredNetworks();
                    for (int i = 0; i < wifiConfig.size(); i++) {
                        // ldb is created in onCreate before the receiver is registered, so it is
                        // already set when a broadcast arrives.
                        ldb.insertLocationLock(wifiConfig.get(i).networkId, wifiConfig.get(i).SSID, 0);
                    }
                    break;
            }
        }
    };
    private FragmentDrawer drawerFragment;
    private HomeWatcher mHomeWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // The ads helper gets the application context before any ad call on this screen is made.
        ShowAds.adscontext = getApplicationContext();
        ShowAds.setSMAds(getApplicationContext());

        mainAct = this;
        manufacture = android.os.Build.MANUFACTURER;
        model = android.os.Build.MODEL;
        try {
            // The ID is saved under the key "Referral AndroidId". If the lookup fails, only a
            // toast is shown and android_id keeps its previous value, which is empty on a first
            // run.
            android_id = android.provider.Settings.Secure.getString(getApplicationContext().getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
            setPrefs("Referral AndroidId", "" + android_id, getApplicationContext());

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Failed to Register", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        // The floating button opens the ads-free type dialog with mainAct, which is assigned just
        // above, so it is never null by the time the button can be tapped.
        rem_ads = (ImageView) findViewById(com.sportsmania.telredex.R.id.fab);
        rem_ads.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AdsFreeTypeDialog.showAdsFreeTypeDialog(mainAct);
            }
        });
        // Hides the remove-ads button when any one of three stored values matches: AdFreeList is
        // 5, TotalPoints is 100, or HideCheck is Checked. The comparisons ignore case. An unset
        // key returns "No One", which matches none of them, so the button stays visible.
        if (getPrefs("AdFreeList", getApplicationContext()).equalsIgnoreCase("5") || getPrefs("TotalPoints", getApplicationContext()).equalsIgnoreCase("100") || getPrefs("HideCheck", getApplicationContext()).equalsIgnoreCase("Checked")) {
            rem_ads.setVisibility(View.GONE);
        }


        LockService.mainopen = true;
        mHomeWatcher = new HomeWatcher(getApplicationContext());
        // A press or long press on Home finishes this activity, so the next launch runs onCreate
        // again.
        mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                Log.e("Home Button", "Home Pressed");
                finish();
            }

            @Override
            public void onHomeLongPressed() {
                finish();
            }
        });
        // Paired with stopWatch in onDestroy.
        mHomeWatcher.startWatch();
        ldb = new LocationDataBase(getApplicationContext());

        wifiConfig = new ArrayList<WifiConfiguration>();

        // The filter uses the system action string for Wi-Fi state changes; onDestroy removes the
        // registration.
        registerReceiver(WifiStateChangedReceiver, new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED"));
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        db = new DataBaseAdapter(getApplicationContext());
        db1 = new DataBaseScreen(getApplicationContext());
        db2 = new DataBaseRotation(getApplicationContext());
        db3 = new DataBaseDialog(getApplicationContext());

        // A running lock service is stopped and started again, so it restarts with this launch;
        // otherwise it is simply started.
        if (isMyServiceRunning(LockService.class)) {
            Intent intent = new Intent(this, LockService.class);
            stopService(intent);
            startService(intent);
        } else {
            Intent intent = new Intent(this, LockService.class);
            startService(intent);
        }
        PACKAGE_NAME = getApplicationContext().getPackageName();
        mToolbar = (Toolbar) findViewById(com.sportsmania.telredex.R.id.toolbar);

        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The drawer fragment comes from the layout, so it exists once setContentView has run;
        // setUp ties it to the drawer layout and the toolbar.
        drawerFragment = (FragmentDrawer)
                getSupportFragmentManager().findFragmentById(com.sportsmania.telredex.R.id.fragment_navigation_drawer);
        drawerFragment.setUp(com.sportsmania.telredex.R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(com.sportsmania.telredex.R.id.drawer_layout), mToolbar);
        boot = 1;
        // Registers this activity so drawer taps reach onDrawerItemSelected and then displayView.
        drawerFragment.setDrawerListener(this);
        db3.insertOk_1();
        db3.insertOk_2();
        db3.insertOk_3();

        Log.e("Length", "" + db.getLength());
        // display the first navigation drawer view on app launch
        displayView(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.sportsmania.telredex.R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();


        // Opens the store page for this package through the market scheme. If no app can handle
        // it, the exception is swallowed and the method still returns true.
        if (id == com.sportsmania.telredex.R.id.action_rate) {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
            }
        } else if (id == com.sportsmania.telredex.R.id.action_share) {
            // Shares plain text through a chooser, with the app name as subject and the share URL
            // from StringUrls as body.
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(com.sm.lib.R.string.app_name));
            i.putExtra(android.content.Intent.EXTRA_TEXT, StringUrls.getUrlForShare(this));
            startActivity(Intent.createChooser(i, getResources().getString(com.sm.lib.R.string.app_name)));
        } else {
            // Any other item, such as Home/Up, goes to the default handling and its result is
            // returned.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        displayView(position);
    }

    @SuppressLint("NewApi")
    public void displayView(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new TabFragment();
                break;
            case 1:
                AdsFreeTypeDialog.showAdsFreeTypeDialog(this);
                break;
            case 2:
                PatternChangeDialog.showPatternChangeDialog(this);
                break;
            case 3:

                // Marks that the user left for the accessibility step; onResume checks this value
                // and then resets it to NotClick.
                setPrefs("BatteryKey", "Clicked", getApplicationContext());

                // On Android 6.0 and later, write-settings access is checked first. With it,
                // accessibility settings open followed by AccessibilityActivity; without it, the
                // user is sent to this package's write-settings screen instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(getApplicationContext())) {
                        setPrefs("Setting", "Permitted", getApplicationContext());
                        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                        startActivity(intent);
                        Intent intent1 = new Intent(getApplicationContext(), AccessibilityActivity.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent1);
                    } else {
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                }
                // Below Android 6.0 there is no write-settings grant to check, so accessibility
                // settings open directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    startActivity(intent);
                    Intent intent1 = new Intent(getApplicationContext(), AccessibilityActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                }
                getString(com.sportsmania.telredex.R.string.title_about);
                break;
            case 4:
                fragment = new ThemesFragment();
                getString(com.sportsmania.telredex.R.string.title_themes);
                // Positions 4, 7 and 8 also show a full-screen ad unless the ads-free setting is
                // on.
                if (!SettingUtils.getAdsFree(MainActivity.this)) {
                    ShowAds.showFullScreenAds(MainActivity.this);
                }
                break;
            case 5:
                ScreenSettingDialog.showScreenSettingDialog(this);
                break;
            case 6:
                ChangeEmailDialog.showChangeEmailDialog(this);
                break;
            case 7:
                fragment = new MessagesFragment();
                getString(com.sportsmania.telredex.R.string.title_about);
                if (!SettingUtils.getAdsFree(MainActivity.this)) {
                    ShowAds.showFullScreenAds(MainActivity.this);
                }
                break;
            case 8:
                fragment = new FriendsFragment();
                getString(com.sportsmania.telredex.R.string.title_disclaimer);
                if (!SettingUtils.getAdsFree(MainActivity.this)) {
                    ShowAds.showFullScreenAds(MainActivity.this);
                }
                break;
            default:
                break;
        }

        // Dialog and settings cases leave fragment null, so the current body stays in place.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(com.sportsmania.telredex.R.id.container_body, fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Refreshes the locked-app list and the drawer from stored values each time the screen comes
     * back, before calling super.onResume.
     */
    protected void onResume() {
        // Runs when accessibility is ON and ImageAppStatus is not OFF. Entries from AppFragment's
        // parallel imageApps/imagePacks lists are inserted with a flag of 1, then the lock
        // service's static list is rebuilt from every package in the database.
        if (LockServiceMain.getAccessibility("Accessibility", getApplicationContext()).equalsIgnoreCase("ON") && !getPrefs("ImageAppStatus", getApplicationContext()).equalsIgnoreCase("OFF")) {
            for (int i = 0; i < AppFragment.imageApps.size() - 1; i++) {
                db.insertApp(AppFragment.imageApps.get(i), AppFragment.imagePacks.get(i), 1);
            }
            LockService.lockedApps = new ArrayList<String>(db.getAllappsPack());
        }
        // The drawer header shows the stored email, and the adapter is rebuilt from getData so
        // that changes made while away are shown.
        FragmentDrawer.TextEmail.setText(FragmentThree.getPrefs("Email", getApplicationContext()));
        FragmentDrawer.adapter = new NavigationDrawerAdapter(getApplicationContext(), FragmentDrawer.getData());
        FragmentDrawer.recyclerView.setAdapter(FragmentDrawer.adapter);

        // Below Android 6.0, coming back from the accessibility step (BatteryKey is Clicked) while
        // accessibility is still not ON opens AccessibilityStatus.
        if (getPrefs("BatteryKey", getApplicationContext()).equalsIgnoreCase("Clicked") && !LockServiceMain.getAccessibility("Accessibility", getApplicationContext()).equalsIgnoreCase("ON") && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Intent intent = new Intent(getApplicationContext(), AccessibilityStatus.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // Drawer slot 3 gets the right or wrong drawable depending on whether accessibility is ON.
        // The adapter is then rebuilt from getData and attached again.
        if (LockServiceMain.getAccessibility("Accessibility", getApplicationContext()).equalsIgnoreCase("ON")) {
            FragmentDrawer.checks[3] = getApplicationContext().getResources().getDrawable(com.sportsmania.telredex.R.drawable.right);
            FragmentDrawer.adapter = new NavigationDrawerAdapter(getApplicationContext(), FragmentDrawer.getData());
            FragmentDrawer.recyclerView.setAdapter(FragmentDrawer.adapter);
            FragmentDrawer.adapter.notifyDataSetChanged();
        } else {
            FragmentDrawer.checks[3] = getApplicationContext().getResources().getDrawable(com.sportsmania.telredex.R.drawable.wrong);
            FragmentDrawer.adapter = new NavigationDrawerAdapter(getApplicationContext(), FragmentDrawer.getData());
            FragmentDrawer.recyclerView.setAdapter(FragmentDrawer.adapter);
            FragmentDrawer.adapter.notifyDataSetChanged();
        }
        // Resetting here means the status screen opens at most once for each tap on item 3.
        setPrefs("BatteryKey", "NotClick", getApplicationContext());


        super.onResume();
    }

    /**
     * Records the foreground package. On Lollipop and later it is copied from the lock service's
     * cAppL. On older versions it comes from the top running task, and this activity finishes when
     * that package is neither this app nor system settings.
     */
    protected void onPause() {
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cApp = LockServiceMain.cAppL;
        } else {
            // getRunningTasks(1) returns at most one task, the one in front, and its top activity
            // gives the foreground package.
            topActivity = am.getRunningTasks(1).get(0).topActivity;
            cApp = topActivity.getPackageName();
            // Leaving for Settings, as in the accessibility step, keeps this screen alive;
            // switching to any other app closes it.
            if (!(cApp.equalsIgnoreCase(PACKAGE_NAME)) && !(cApp.equalsIgnoreCase("com.android.settings"))) {
                finish();
            }
        }
        super.onPause();
    }

    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Undoes the receiver registration and the Home watcher started in onCreate.
        unregisterReceiver(WifiStateChangedReceiver);
        mHomeWatcher.stopWatch();
        super.onDestroy();
    }


    /**
     * Writes ACCELEROMETER_ROTATION as 1 or 0 in system settings, which needs write-settings
     * access on Android 6.0 and later.
     */
    public static void setAutoOrientationEnabled(Context context, boolean enabled) {
        Settings.System.putInt(context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, enabled ? 1 : 0);
    }

    /**
     * Every value is stored as a string in the default preferences file; commit writes it
     * synchronously before returning.
     */
    public static void setPrefs(String key, String value, Context a) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * Returns "No One" for any unset key. Callers compare against it to detect a first visit, as
     * RotationFragment does with RotationInstruction.
     */
    public static String getPrefs(String key, Context context) {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
        return (shared.getString(key, "No One"));
    }

    @Override
    public void onBackPressed() {
        homeclick = 0;
        // Back does not finish the activity. Yes starts the home screen in a new task, and No just
        // closes the dialog.
        new AlertDialog.Builder(this)
                .setIcon(com.sportsmania.telredex.R.drawable.ic_launcher)
                .setTitle("Exit")
                .setMessage("Do you want to Exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(Intent.ACTION_MAIN);
                        i.addCategory(Intent.CATEGORY_HOME);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }
                }).setNegativeButton("No", null)
                .show();
    }

    public void showAdminGuideDialog() {
        View alertLayout = getLayoutInflater().inflate(com.sportsmania.telredex.R.layout.admin_guide, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(alertLayout);
        alert.setTitle("Disadvantages:-");
        alert.setPositiveButton("Activate",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Activate reuses drawer position 3, the accessibility setup path in
                        // displayView, then closes this dialog.
                        displayView(3);
                        dialog.dismiss();
                    }
                });
        alert.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = alert.create();
        dialog.show();
    }


    // Each group takes the next three entries of desc_list/head_list as its children.
    public static ArrayList<Group> SetStandardGroups() {
        // Reads the static grp_name, desc_list and head_list, which must already be filled. With g
        // group names, the other two lists need at least 3g entries each.
        ArrayList<Group> list = new ArrayList<Group>();
        int size = 3;
        int j = 0;
        for (String group_name : grp_name) {
            Group gru = new Group();
            gru.setName(group_name);
            ArrayList<Child> ch_list = new ArrayList<Child>();
            // j is not reset, so each group continues where the last one stopped. With two names,
            // group 0 gets entries 0–2 (size 3) and group 1 gets 3–5 (size 6).
            for (; j < size; j++) {
                Child ch = new Child();
                ch.setDescription(desc_list.get(j));
                ch.setHeading(head_list.get(j));
                ch_list.add(ch);
            }
            gru.setItems(ch_list);
            list.add(gru);
            size += 3;
        }
        return list;
    }

    public void disclaimerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Disclaimer");
        // Back and outside taps cannot close it; No cancels it, and Yes only dismisses it.
        builder.setCancelable(false);
        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

        // The dialog's buttons exist only after show, so their colours are set afterwards.
        Button nbutton = alert
                .getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setBackgroundColor(Color.BLUE);
        Button pbutton = alert
                .getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setBackgroundColor(Color.MAGENTA);
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Uses Integer.MAX_VALUE as the limit so that every running service is scanned, and
        // matches on the full class name. On Android 8.0 and later the list holds only this app's
        // own services, which still covers LockService.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
