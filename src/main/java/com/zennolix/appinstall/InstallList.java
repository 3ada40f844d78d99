/*
 * Computes the reward points the user has earned from installing suggested apps and then opens
 * AppInstallDialog. The constructor records launcher packages and copies the saved per-app points
 * from ApListDataBase. doInBackground downloads the app catalogue only while "AppFound" reads
 * "Nothing Found", storing each app with status "Before" or "Uninstalled". onPostExecute sums the
 * points, caps them, saves the total and opens the dialog, which reads the static results.
 */
package com.zennolix.appinstall;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.ListView;

import com.telredex.dialog.SettingUtils;
import com.telredex.dialog.StringUrls;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InstallList extends AsyncTask<Void, Void, Void>{

	private Context context;
	public static ProgressDialog install_dialog;
	public static List<String> installed_points;
	public static LayoutInflater inflater;
	CheckBox hide_check;
	public static ListView list;
	Activity activity;
	
	/**
	 * 100 points means ads-free. remain_points = 100 - total, so 30 earned leaves 70. Points past
	 * 100 count as 100.
	 */
	public static int ad_free_points=100,remain_points=0,total_installed_points=0;
	
	public static List<String> first_time_packages;
	public static String json1="";
	ApListDataBase adb;
	LazyImageLoadAdapter adapter;
	
	public InstallList(Context context,Activity activity) {
		this.context = context;
        this.activity=activity;
        // getInstalledList runs on the constructing thread, so first_time_packages is set before
        // doInBackground checks it. It relies on activity, which is assigned on the line above.
        getInstalledList();
        adb=new ApListDataBase(context);
        install_dialog=new ProgressDialog(activity);
        install_dialog.setCanceledOnTouchOutside(false);
        // The points are copied once here. Rows that doInBackground adds during this run are
        // therefore not part of the sum in onPostExecute.
        installed_points=new ArrayList<String>(adb.getInstalledPoints());
        inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	protected void onPreExecute() {
		install_dialog.setMessage("Getting Applications....");
		install_dialog.show();
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		// The catalogue is fetched only while the flag reads "Nothing Found". After a successful
		// insert the flag becomes "Inserted", and later runs skip the network; any other value
		// skips it as well.
		if(SettingUtils.getData("AppFound", context).equalsIgnoreCase("Nothing Found")){
			 String Url1 =StringUrls.install_app_api;
				try {
		          //Connect 
		          URLConnection connection = new URL(Url1).openConnection();

		          BufferedReader in = new BufferedReader(
		                  new InputStreamReader(
		                  connection.getInputStream()));
		          String inputLine;
		          StringBuilder sb = new StringBuilder();
		          try {
		          while ((inputLine = in.readLine()) != null)
		          {
		              sb.append(inputLine + "\n");
		          }
		          } finally {
		          in.close();
		          }
		          json1=sb.toString();

		 JSONObject mainJson = new JSONObject(json1);
		 String errorCode = mainJson.getString("errorCode");
		 // When "first" is missing, optJSONArray gives null and the loop throws. The exception is
		 // caught below, so "AppFound" stays unchanged and the next run tries again.
		 JSONArray appListArray = mainJson.optJSONArray("first");
			for (int i = 0; i < appListArray.length(); i++) {
				JSONObject appList = appListArray.getJSONObject(i);
				String app_name = appList.optString("app_name").toString();
				String app_url = appList.optString("app_url").toString();
				String app_package = appList.optString("app_package").toString();
				String reward_coin = appList.optString("rewand_coin").toString();
				String points = appList.optString("ponits").toString();
				String app_icon = appList.optString("app_icon").toString();

				System.out.println("Casey"+errorCode+app_name+app_url+app_package+reward_coin+points+app_icon);
				// Apps already present on first launch are marked so they earn no points
				if(first_time_packages.contains(app_package)){
					adb.addAppList(app_name, app_package, app_url, app_icon, reward_coin, points,"Before");
				}
				else{
					adb.addAppList(app_name, app_package, app_url, app_icon, reward_coin, points,"Uninstalled");
				}
			}
			// This flag is set only after every app has been stored. A failure partway leaves it
			// at "Nothing Found", so a later run downloads the list and calls addAppList for each
			// app again.
			SettingUtils.saveData("AppFound", "Inserted", context);
				 }
		   catch (Exception e) {
			 // Any network or JSON failure is only printed, and onPostExecute still runs with the
			 // points loaded in the constructor.
			 System.out.println("Robin"+e.toString());
	      }
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		int i_points=0;
		for(int i=0;i<installed_points.size();i++){
			String points=installed_points.get(i);
			// Each stored value must parse as an int, or parseInt throws here on the UI thread.
			// For example, "20", "30" and "60" sum to 110, which gives a total of 100 and 0
			// remaining.
			int t_points=Integer.parseInt(points);
			i_points=i_points+t_points;
		}
		total_installed_points=Math.min(i_points,ad_free_points);
		remain_points=ad_free_points-total_installed_points;
		// The same total is saved under "TotalPoints" here. AppInstallDialog saves it again under
		// "Total Installed Points".
		SettingUtils.saveData("TotalPoints", ""+total_installed_points, context);
	    install_dialog.dismiss();
	    AppInstallDialog.showAppInstallDialog(activity);
	}
	
	/**
	 * Scans launcher apps until "LauncherOr" equals "InsertedDown", which is set right after the
	 * scan, and again when a new process has lost the scan. Sorting affects only order, not
	 * membership.
	 */
	public void getInstalledList(){
		if(first_time_packages==null||!SettingUtils.getData("LauncherOr", activity).equalsIgnoreCase("InsertedDown")){
			first_time_packages=new ArrayList<String>();
	         PackageManager pm = activity.getPackageManager();
	         Intent intent = new Intent(Intent.ACTION_MAIN, null);
	         intent.addCategory(Intent.CATEGORY_LAUNCHER);
	         // Only activities in the launcher category are listed, so packages without a launcher
	         // entry are never recorded. A package with several launcher activities is added once
	         // per activity, which contains() still handles.
	         List<ResolveInfo> apps1 = pm.queryIntentActivities(intent, PackageManager.GET_META_DATA);
	         System.out.println("AsynchTaskStarted");
	         Collections.sort(apps1, new ResolveInfo.DisplayNameComparator(pm));
			for (int i = 0; i < apps1.size(); i++) {
			ResolveInfo Pack_info = apps1.get(i);
			String PackageName = Pack_info.activityInfo.packageName;
			first_time_packages.add(PackageName);
			}
			SettingUtils.saveData("LauncherOr", "InsertedDown", activity);
		}
	}
}
