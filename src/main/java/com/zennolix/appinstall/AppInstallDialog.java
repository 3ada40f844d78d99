/*
 * Shows a non-cancelable dialog with the points earned from installing suggested apps and the list
 * of those apps. It reads the totals that InstallList computed into static fields and saves the
 * total under "Total Installed Points". setListAdapter reads that saved value back to choose
 * between the finished message and the remaining points. Because initializeSettingVars both finds
 * the views and writes that value, it must run first.
 */
package com.zennolix.appinstall;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.telredex.dialog.SettingUtils;
import com.sportsmania.telredex.R;

import info.androidhive.materialdesign.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class AppInstallDialog {
     
	public static TextView tip,rp,need,sub_text;
	public static Button done;
	public static Dialog dialog;
	public static ListView listView;
	public static LazyImageLoadAdapter adapter;
	public static ApListDataBase adb;
	public static String[] types={"Password","Pattern"};
		
	public static void showAppInstallDialog(Activity activity){
		dialog = new Dialog(activity);
		adb=new ApListDataBase(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.dialog_install_app);
		initializeSettingVars(dialog,activity);
		
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setListAdapter(activity);
	    dialog.show();
	}
	
	public static void initializeSettingVars(Dialog dialog,Activity activity) {
		done = (Button) dialog.findViewById(R.id.done);
		tip =(TextView)dialog.findViewById(R.id.tip);
		// The list view is stored in InstallList's static field, where setListAdapter later
		// attaches the adapter.
		InstallList.list=(ListView) dialog.findViewById(R.id.listView);
		rp=(TextView)dialog.findViewById(R.id.rp);
		need=(TextView)dialog.findViewById(R.id.need);
		sub_text=(TextView)dialog.findViewById(R.id.sub_text);
		tip.setText(""+InstallList.total_installed_points);
		SettingUtils.saveData("Total Installed Points",""+InstallList.total_installed_points,activity);
		done.setOnClickListener(new AppInstallDialogClickListener(activity));
		
	}
	
	public static void setListAdapter(Activity activity){
		// InstallList caps the total at 100, so "100" means the full amount has been reached. Any
		// lower value shows remain_points instead and leaves the need label visible.
		if(SettingUtils.getData("Total Installed Points", activity).equalsIgnoreCase("100")){
			rp.setText("Congrats!");
			need.setVisibility(View.GONE);
			sub_text.setText("Your App is Ads Free");
		}
		else{
			rp.setText(""+InstallList.remain_points);
		}
		List<String> image_urls=new ArrayList<String>();
		// The icon URLs come from ApListDataBase, and their count sets how many rows the list
		// shows.
		image_urls=adb.getAllIconUrl();
		adapter=new LazyImageLoadAdapter(MainActivity.mainAct,image_urls,activity);
		InstallList.list.setAdapter(adapter);
	}
	
	
}
