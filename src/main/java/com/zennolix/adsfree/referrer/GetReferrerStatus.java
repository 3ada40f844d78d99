/*
 * Fetches the friends referred from this device and stores them in static lists that
 * ReferrerStatusDialog reads. onPreExecute shows a progress dialog and reads the stored email and
 * device id on the UI thread. doInBackground downloads the raw JSON text into the static json
 * field. onPostExecute parses that text into three parallel lists and only then opens the status
 * dialog, so the dialog is built after its data is in place.
 */
package com.zennolix.adsfree.referrer;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.gallery.passwordset.FragmentThree;
import com.telredex.dialog.SettingUtils;
import com.telredex.dialog.StringUrls;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetReferrerStatus extends AsyncTask<Void, Void, Void>{
	
	String android_id;
	private Context context;
	private Activity activity;
	public static String json="";
	public static ArrayList<String> grp_name,head_list,desc_list;
	public static ProgressDialog statusDialog;
	String email="",emailId;
	String androidId="";
	public GetReferrerStatus(Context context,Activity activity) {
		this.context = context;
        this.activity=activity;
        statusDialog=new ProgressDialog(activity);
	}
	
	/**
	 * Returns the name of the first account of type "com.google", or null when the device has
	 * none.
	 */
	public static String getEmail(Context context) {
		AccountManager accountManager = AccountManager.get(context); 
		Account account = getAccount(accountManager);

		if (account == null) {
			return null;
		} else {
			return account.name;
		}
	}
	/**
	 * Index 0 is used when the array is non-empty; with no accounts the result is null.
	 */
	private static Account getAccount(AccountManager accountManager) {
		Account[] accounts = accountManager.getAccountsByType("com.google");
		Account account;
		if (accounts.length > 0) {
			account = accounts[0];
		} else {
			account = null;
		}
		return account;
	}
	
	@Override
	protected void onPreExecute() {
statusDialog.setMessage("Getting Status.....");
		
		statusDialog.show();
		// Both values are read here on the UI thread before doInBackground uses them to build the
		// request URL.
		email = FragmentThree.getPrefs("Email",context);
		androidId = SettingUtils.getandroidId(context);
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		String Url1 =StringUrls.getReferralFriendUrl(email,androidId);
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
	              // Each line is joined back with "\n"; the JSON parser treats these line breaks
	              // as whitespace.
	              sb.append(inputLine + "\n");
	          }
	          } finally {
	          in.close();
	          }
	          json=sb.toString();
	      }
	      catch (Exception e) {
	          // On any network or read error, json keeps its earlier value, which is "" or text
	          // left by a previous run because the field is static. onPostExecute still runs
	          // afterwards.
	          e.printStackTrace();
	      }
		
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		try {

					// The three lists are recreated on every run before parsing. A failed parse
					// therefore leaves them empty or partly filled, never holding entries from an
					// earlier run.
					desc_list=new ArrayList<String>();
					head_list=new ArrayList<String>();
					grp_name=new ArrayList<String>();
					JSONObject mainJson = new JSONObject(json);
					String errorCode = mainJson.getString("errorCode");
					String statusFor=mainJson.getString("statusfor");
					// optJSONArray gives null when "FriendList" is missing. The length call then
					// throws, and the catch leaves the lists as they were at that point.
					JSONArray FriendListArray = mainJson.optJSONArray("FriendList");
					// Each friend adds three values to desc_list and three matching labels to
					// head_list, but only one email to grp_name. For example, two friends give six
					// entries in each of the first two lists and two names. SetStandardGroups
					// relies on this 3:1 ratio.
					for (int i = 0; i < FriendListArray.length(); i++) {
						JSONObject friends = FriendListArray.getJSONObject(i);
						String email = friends.optString("email_id").toString();
						String Model = friends.optString("model_Name").toString();
						String manufacture = friends.optString("manufacture_name").toString();
						String date = friends.optString("dates").toString();
						desc_list.add(Model);
						desc_list.add(manufacture);
						desc_list.add(date);
						head_list.add("Model Name:-");
						head_list.add("Manufacturer:-");
						head_list.add("Date:-");
						grp_name.add(email);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
		
		// The status dialog is shown even after an error, with whatever the lists hold. The
		// progress dialog is dismissed only after that.
		ReferrerStatusDialog.showReferrerStatusDialog(activity);
		statusDialog.dismiss();
		
	}
	
}
