/*
 * Lists the device's launchable apps, sorted by display name and leaving out one package, as a
 * list page, and explains the screen-light feature through a blocking dialog. onCreateView asks
 * the package manager for launcher activities, builds one ScreenApplications entry per app and
 * hands them to ArrayAdapterScreen. The explanation dialog is raised from onCreate or
 * setUserVisibleHint while the shared preference ScreenInstruction still reads "No One". Its only
 * button stores "Allowed", which stops it from appearing again.
 */
package info.androidhive.materialdesign.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.telredex.dialog.SettingUtils;
import com.sm.adsint.ShowAds;
import com.sm.banner.SMBannerAdsView;
import com.sportsmania.telredex.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScreenFragment extends ListFragment {

    View rootView;
    List<String> appsList = new ArrayList<>();
    public static String str = "MarloScreen";
    ArrayList<String> mSelectedItems = new ArrayList<>();
    List<String> mUnselectedItems = new ArrayList<>();
    ImageView addList, setting, dialog_ok, dialog_cancel;
    DataBaseScreen db1;
    DataBaseDialog db3;
    RelativeLayout relativeLayout;
    static int selItem;
    Spinner spinner;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShowAds.adscontext = getActivity().getApplicationContext();
        ShowAds.setSMAds(getActivity().getApplicationContext());
        // A page opened by a tap on its tab is made visible before it is attached: its first
        // visit is explained here.
        if (getUserVisibleHint() && MainActivity.getPrefs("ScreenInstruction", getContext()).equalsIgnoreCase("No One")) {
            showScreenAlertDialog();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {


        super.setUserVisibleHint(isVisibleToUser);
        // The pager calls this whenever the page becomes or stops being the current one. Before
        // the fragment is attached getContext() is null, so the check skips the dialog, and
        // onCreate covers that first visit.
        if (isVisibleToUser) {
            System.out.println("Inside Screen Fragment");
            if (getContext() != null && MainActivity.getPrefs("ScreenInstruction", getContext()).equalsIgnoreCase("No One")) {
                showScreenAlertDialog();
            }
        } else {
            System.out.println("Inside No Screen Fragment");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.screen_list_show, container, false);

        SMBannerAdsView smadview = (SMBannerAdsView) rootView.findViewById(R.id.smadview);
        // Ads-free users get the banner hidden. Everyone else is shown a full-screen ad each time
        // this view is built.
        if (SettingUtils.getAdsFree(getActivity())) {
            smadview.setVisibility(View.GONE);
        } else
            ShowAds.showFullScreenAds(getActivity());

        db1 = new DataBaseScreen(getActivity().getApplicationContext());
        db3 = new DataBaseDialog(getActivity().getApplicationContext());

        List<String> packages = new ArrayList<>();
        List<String> applist1 = new ArrayList<>();
        PackageManager pm = getActivity().getApplicationContext().getPackageManager();
        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        // Matching ACTION_MAIN with CATEGORY_LAUNCHER returns one ResolveInfo per launcher
        // activity, so an app with two launcher entries is listed twice.
        List<ResolveInfo> apps1 = pm.queryIntentActivities(i, PackageManager.GET_META_DATA);
        System.out.println("AsynchTaskStarted");
        // Sorting before the loop fixes the row order, because applist1 and packages are filled in
        // this order.
        Collections.sort(apps1, new ResolveInfo.DisplayNameComparator(pm));
        for (int j = 0; j < apps1.size(); j++) {
            ResolveInfo PackInfo = apps1.get(j);
            String AppName = PackInfo.activityInfo.loadLabel(pm).toString();
            String PackageName = PackInfo.activityInfo.packageName;
            // Label and package are added together or not at all, so index j in both lists always
            // refers to the same app.
            if (!PackageName.equalsIgnoreCase("com.gallery.android.gl")) {
                applist1.add(AppName);
                packages.add(PackageName);
            }
        }

        List<ScreenApplications> data = new ArrayList<>();
        // Pairs label and package by shared index. Both lists have equal length, so the index
        // never runs past packages.
        for (int i1 = 0; i1 < applist1.size(); i1++) {
            data.add(new ScreenApplications(applist1.get(i1), packages.get(i1)));
        }
        setListAdapter(new ArrayAdapterScreen(getActivity(), data));
        return rootView;
    }

    /**
     * Cancelling is turned off below, so the dialog closes only through its button, and only that
     * button records the preference. Until it is pressed, each visit to the page shows the dialog
     * again.
     */
    public void showScreenAlertDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("Screen Light Lock Info");
        alert.setMessage(getActivity().getResources().getString(R.string.screen_light_instrauction));

        alert.setPositiveButton("Ok,Got it.", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                MainActivity.setPrefs("ScreenInstruction", "Allowed", getContext());
                dialog.dismiss();
            }
        });

        AlertDialog dialog = alert.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }


}
