/*
 * Builds the app lock list screen. It finds apps that can view images, shows every other launcher
 * app in an alphabetical list, and lets one toggle lock or unlock all the image viewers together.
 * Locked apps are rows in DataBaseAdapter, and after changes the package list in
 * LockService.lockedApps is rebuilt from that database. The preference ImageAppStatus remembers
 * the toggle between runs. On Lollipop and later, locking needs the accessibility value to be ON,
 * and otherwise showAccessibilityDialog asks the user to enable it. Two buttons open the time and
 * location lock screens.
 */
package info.androidhive.materialdesign.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.zennolix.mainlibs.LockService;
import com.zennolix.mainlibs.LockServiceMain;
import com.telredex.dialog.SettingUtils;
import com.sm.adsint.ShowAds;
import com.sm.banner.SMBannerAdsView;
import com.sportsmania.telredex.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppFragment extends Fragment {


    boolean firstLoad = true;
    View rootView;
    /**
     * Static, so it always refers to the toggle of the most recently created view.
     */
    public static ToggleButton tbutton ;
    List<String> appsList = new ArrayList<String>();
    DataBaseAdapter db ;
    DataBaseDialog db3;
    ListView listView;
    Button time_lock,location_lock;
    ArrayAdapterApp adapter;
    ArrayList<String> mSelectedItems = new ArrayList<>();
    List<String> mUnselectedItems = new ArrayList<String>();
    RelativeLayout relativeLayout1;
    ImageView addList;
    /**
     * imagePacks and imageApps are parallel: the same index is the same app. They are static, so
     * they outlive this fragment, and every onCreateView call fills them afresh.
     */
    public static List<String> imagePacks = new ArrayList<String>();
    public static List<String> imageApps = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.applist_applock_show, container, false);
        ShowAds.adscontext = getActivity().getApplicationContext();
        ShowAds.setSMAds(getActivity().getApplicationContext());
        PackageManager pm = getActivity().getApplicationContext().getPackageManager();
        Intent newIntent = new Intent(Intent.ACTION_VIEW);
        newIntent.setType("image/*");
        // Every activity that can view image content by default. Their labels and packages become
        // the image viewer group.
        List<ResolveInfo> appsGallery = pm.queryIntentActivities(newIntent, PackageManager.MATCH_DEFAULT_ONLY);
        imageApps.clear();
        imagePacks.clear();
        for (int i = 0; i < appsGallery.size(); i++) {
            ResolveInfo PackInfo = appsGallery.get(i);
            String app = PackInfo.activityInfo.loadLabel(pm).toString();
            String packs = PackInfo.activityInfo.packageName;
            imageApps.add(app);
            imagePacks.add(packs);
        }
        // A fixed label and package are appended last. Every loop below stops at size() - 1, so
        // this entry is never written to or removed from the database, but its label still keeps
        // it out of the app list.
        imageApps.add("TelreDex");
        imagePacks.add("com.gallery.android.gl");

        tbutton = (ToggleButton) rootView.findViewById(R.id.toggle);
        db = new DataBaseAdapter(getActivity().getApplicationContext());
        db3 = new DataBaseDialog(getActivity().getApplicationContext());
        SMBannerAdsView smadview = (SMBannerAdsView) rootView.findViewById(R.id.smadview);

        if (SettingUtils.getAdsFree(getActivity()))
        {
            smadview.setVisibility(View.GONE);
        }

        location_lock = (Button) rootView.findViewById(R.id.locationLock);
        time_lock = (Button) rootView.findViewById(R.id.timeLock);
        listView = (ListView) rootView.findViewById(R.id.listView);
        relativeLayout1 = (RelativeLayout) rootView.findViewById(R.id.ralative);
        List<String> packages = new ArrayList<String>();
        List<String> applist1 = new ArrayList<String>();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps1 = pm.queryIntentActivities(intent, PackageManager.GET_META_DATA);
        System.out.println("AsynchTaskStarted");
        // Sorting before the loop keeps applist1 and packages alphabetical by display name and
        // parallel by index.
        Collections.sort(apps1, new ResolveInfo.DisplayNameComparator(pm));
        for (int i = 0; i < apps1.size(); i++) {
            ResolveInfo PackInfo = apps1.get(i);
            String name = PackInfo.activityInfo.loadLabel(pm).toString();
            String packageName = PackInfo.activityInfo.packageName;
            // Apps are excluded by label, not by package. Any launcher app whose label matches an
            // image viewer's label, or the fixed label, is left out.
            if(imageApps.contains(name))continue;
            applist1.add(name);
            packages.add(packageName);
        }

        // data is built once and captured by the click handler, which reuses it for each new
        // adapter.
        List<Applications> data = new ArrayList<Applications>();
        for (int i = 0; i < applist1.size(); i++) {
            data.add(new Applications(applist1.get(i), packages.get(i)));
        }
        adapter = new ArrayAdapterApp(getActivity(), data);
        listView.setAdapter(adapter);

        // Below Lollipop no accessibility check is made. Image viewers are locked unless the
        // stored ImageAppStatus equals OFF, ignoring case.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            if (!MainActivity.getPrefs("ImageAppStatus",getContext()).equalsIgnoreCase("OFF")) {

                // With two image viewers, imagePacks has three entries, so i runs 0 and 1 and only
                // the viewers are inserted. The toggle is set inside the loop, so with no viewers
                // it keeps its layout state.
                for (int i = 0; i < imagePacks.size() - 1; i++) {
                    db.insertApp(imageApps.get(i), imagePacks.get(i), 1);

                    tbutton.setChecked(true);
                }
            }

            adapter = new ArrayAdapterApp(getActivity(), data);
            listView.setAdapter(adapter);
            // LockService.lockedApps is replaced with a new list of the database's packages.
            LockService.lockedApps = new ArrayList<>(db.getAllappsPack());

        } else {

            // On Lollipop and later, nothing is inserted and lockedApps is not rebuilt until the
            // accessibility value is ON. The dialog is shown instead.
            if (LockServiceMain.getAccessibility("Accessibility", getContext())
                    .equalsIgnoreCase("ON")) {


                if (!MainActivity.getPrefs("ImageAppStatus",getContext()).equalsIgnoreCase("OFF")) {

                    for (int i = 0; i < imagePacks.size() - 1; i++) {
                        db.insertApp(imageApps.get(i), imagePacks.get(i), 1);
                        tbutton.setChecked(true);
                    }

                    LockService.lockedApps = new ArrayList<>(db.getAllappsPack());

                } else {

                    // Only this branch clears the toggle. Below Lollipop the toggle keeps its
                    // layout state when the preference is OFF.
                    tbutton.setChecked(false);
                }

            } else {
                showAccessibilityDialog();

            }

        }


        relativeLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap first checks accessibility on Lollipop and later. If it is not ON, the
                // dialog opens and the toggle and database stay as they are.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !LockServiceMain.getAccessibility("Accessibility", getContext())
                        .equalsIgnoreCase("ON")) {

                    showAccessibilityDialog();

                } else if (tbutton.isChecked()) {
                    // Unlocking clears the toggle and stores OFF, so the next onCreateView skips
                    // the insert. It then removes each viewer's package from the database.
                    tbutton.setChecked(false);
                    MainActivity.setPrefs("ImageAppStatus", "OFF", getActivity());

                    for (int i = 0; i < imageApps.size() - 1; i++) {


                        db.remove(imagePacks.get(i));
                    }

                    // A new adapter over the same data replaces the old one after each database
                    // change.
                    adapter = new ArrayAdapterApp(getActivity(), data);

                    listView.setAdapter(adapter);


                } else {
                    // Locking inserts each viewer with the value 1 and stores ON.
                    tbutton.setChecked(true);

                    for (int i = 0; i < imageApps.size() - 1; i++) {
                        db.insertApp(imageApps.get(i), imagePacks.get(i), 1);

                    }
                    MainActivity.setPrefs("ImageAppStatus","ON", getActivity());
                    adapter = new ArrayAdapterApp(getActivity(), data);

                    listView.setAdapter(adapter);

                }

                // Runs after every tap, including the dialog path, so lockedApps mirrors the
                // database afterwards.
                LockService.lockedApps = new ArrayList<>(db.getAllappsPack());

            }
        });


        time_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), TimeLock.class);
                startActivity(intent);
            }
        });


        location_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LocationLock.class);
                startActivity(intent);
            }
        });


        return rootView;
    }

    public void showAccessibilityDialog(){

        // Built on MainActivity.mainAct rather than this fragment's activity. It is made
        // non-cancelable, so only the two buttons close it.
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(MainActivity.mainAct);
        mDialogBuilder.setTitle("Turn On Accessibility for TelreDex");
        mDialogBuilder.setMessage("Your Accessibility for TelreDex is off.If it will not be turned on TelreDex will not work.So Turn on " +
                "accessibility for working of TelreDex.");
        // These empty listeners only create the buttons. The real handlers are attached after
        // show(), since getButton returns the buttons only once the dialog is shown. Handlers set
        // that way do not dismiss the dialog, so each one calls dismiss() itself.
        mDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        mDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        final AlertDialog alertDialog = mDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);

        alertDialog.show();

        final Button yesBtn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            public void onClick(View view) {

                // From Marshmallow on, the write settings permission is checked first. With it,
                // the accessibility settings open. Without it, the app's write settings page opens
                // instead, and the user has to bring the dialog up again after granting it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (Settings.System.canWrite(getActivity().getApplicationContext())) {

                        Intent intent = new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
                        startActivity(intent);
                        // AccessibilityActivity is started after the settings screen, so it
                        // appears over it and finishes itself after about four seconds, leaving
                        // the settings in view. Permitted is then stored under Setting.
                        Intent newActivitys = new Intent(getActivity().getApplicationContext(), AccessibilityActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is needed because this start goes through the
                        // application context, not an activity.
                        newActivitys.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().getApplicationContext().startActivity(newActivitys);

                        MainActivity.setPrefs("Setting", "Permitted",getActivity().getApplicationContext());
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getActivity().getApplicationContext().getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                // Below Marshmallow no write settings check is made. Both screens open straight
                // away, started from the fragment.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    startActivity(intent);
                    Intent newActivitys = new Intent(getActivity().getApplicationContext(), AccessibilityActivity.class);
                    newActivitys.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(newActivitys);
                }


                // The dialog closes whichever branch ran, including when only the write settings
                // page was opened.
                alertDialog.dismiss();
            }
        });

        final Button noBtn = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        noBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });


    }


}
