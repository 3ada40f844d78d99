/*
 * Lists every launcher app except one excluded package, sorted by display name, as rotation
 * entries in a list fragment. Depending on the ads-free setting, it hides the banner or shows a
 * full-screen ad. The first time the page is visible it shows an info dialog, and confirming it
 * stores RotationInstruction so later visits skip it. The dialog starts from setUserVisibleHint,
 * or from onCreate when the page is already visible before it is attached.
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

public class RotationFragment extends ListFragment {
    static int selItem;
    public static String str = "Jordan Rotation";
    ImageView setting;
    ImageView addList;
    View rootView;
    List<String> appsList = new ArrayList<String>();
    DataBaseRotation db2;
    DataBaseDialog db3;
    ImageView dialog_cancel, dialog_ok;
    ArrayList<String> mSelectedItems = new ArrayList<String>();
    List<String> mUnselectedItems = new ArrayList<String>();
    RelativeLayout relativeLayout;
    Spinner spinner;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // getContext is null before attach, so the check is skipped then and onCreate covers
            // that first visit.
            if (getContext() != null && MainActivity.getPrefs("RotationInstruction", getContext()).equalsIgnoreCase("No One")) {
                showRotationAlertDialog();
            }
            System.out.println("Inside Rotation Fragment");
        } else {
            System.out.println("Inside No Rotation Fragment");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ShowAds.adscontext = getActivity().getApplicationContext();
        ShowAds.setSMAds(getActivity().getApplicationContext());
        // A page opened by a tap on its tab is made visible before it is attached: its first
        // visit is explained here.
        if (getUserVisibleHint() && MainActivity.getPrefs("RotationInstruction", getContext()).equalsIgnoreCase("No One")) {
            showRotationAlertDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.rotation_list_show, container, false);

        SMBannerAdsView smadview = (SMBannerAdsView) rootView.findViewById(R.id.smadview);
        // When ads-free is on the banner is hidden; otherwise a full-screen ad is shown each time
        // this view is built.
        if (SettingUtils.getAdsFree(getActivity())) {
            smadview.setVisibility(View.GONE);

        } else {
            ShowAds.showFullScreenAds(getActivity());
        }

        db2 = new DataBaseRotation(getActivity().getApplicationContext());
        db3 = new DataBaseDialog(getActivity().getApplicationContext());

        List<String> packages = new ArrayList<String>();
        List<String> applist1 = new ArrayList<String>();
        PackageManager pm = getActivity().getApplicationContext().getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Finds every activity in the launcher category and sorts them by label before copying
        // them.
        List<ResolveInfo> apps1 = pm.queryIntentActivities(mainIntent, PackageManager.GET_META_DATA);
        System.out.println("AsynchTaskStarted");
        Collections.sort(apps1, new ResolveInfo.DisplayNameComparator(pm));
        for (int i = 0; i < apps1.size(); i++) {
            ResolveInfo PackInfo = apps1.get(i);
            String AppName = PackInfo.activityInfo.loadLabel(pm).toString();
            String PackageName = PackInfo.activityInfo.packageName;
            // One package is left out. The rest fill applist1 and packages in step, so index i in
            // both lists refers to the same app.
            if (!PackageName.equalsIgnoreCase("com.gallery.android.gl")) {
                applist1.add(AppName);
                packages.add(PackageName);
            }
        }
        List<RotationApplications> data = new ArrayList<RotationApplications>();

        for (int i = 0 ;i<applist1.size();i++) {
            // Pairs label i with package i; the adapter receives the list already in sorted order.
            data.add(new RotationApplications(applist1.get(i), packages.get(i)));
        }
        setListAdapter(new ArrayAdapterRotation(getActivity(), data));
        return rootView;
    }


    public void showRotationAlertDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("Screen Rotation Lock Info");
        alert.setMessage(getActivity().getResources().getString(R.string.rotation_instruction));
        alert.setPositiveButton("Ok,Got it.",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        MainActivity.setPrefs("RotationInstruction", "Allowed", getContext());
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = alert.create();
        // Neither an outside tap nor back closes it, so the only way out is the button that saves
        // RotationInstruction.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
}
