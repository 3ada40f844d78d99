/*
 * Builds and shows a dialog listing referred friends, using the static lists that
 * GetReferrerStatus fills. SetStandardGroups turns those lists into one Group per friend, each
 * with three Child rows, and an ExpandListAdapter displays them. setReferrerInstallStatus stores
 * the friend count under "AdFreeList" and picks the matching message. Views and data live in
 * static fields, so each call replaces the previous ones.
 */
package com.zennolix.adsfree.referrer;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.telredex.dialog.SettingUtils;
import com.sportsmania.telredex.R;

import java.util.ArrayList;

public class ReferrerStatusDialog {
     
	public static Button share,cancel;
	public static Dialog dialog;
	public static ExpandableListView expandList;
	public static ExpandListAdapter expandListAdapter;
	public static ArrayList<Group> ExpListItems;
	public static TextView install_status;
		
	public static void showReferrerStatusDialog(Activity activity){
		dialog = new Dialog(activity);
		// The groups are built before initializeSettingVars, because the adapter created there
		// takes ExpListItems directly.
		ExpListItems = SetStandardGroups();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// With both cancel paths turned off, the dialog closes only through the listener's
		// buttons.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.referrer_list_dialog);
		initializeSettingVars(dialog,activity);
		
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    dialog.show();
	}
	
	public static void initializeSettingVars(Dialog dialog,Activity activity) {
		expandList = (ExpandableListView) dialog.findViewById(R.id.listView);
		share = (Button) dialog.findViewById(R.id.share);
		// cancel's id comes from the library R class, which is the same class the click listener
		// switches on.
		cancel=(Button)dialog.findViewById(com.sm.lib.R.id.cancel);
		install_status=(TextView)dialog.findViewById(R.id.install_status);
		expandListAdapter = new ExpandListAdapter(activity, ExpListItems);
		expandList.setAdapter(expandListAdapter);
		// This call must come after ExpListItems is set, because it reads the list's size.
		setReferrerInstallStatus(activity);
		System.out.println("Morgan"+ExpListItems.size());
		share.setOnClickListener(new ReferrerDialogClickListener(activity));
		cancel.setOnClickListener(new ReferrerDialogClickListener(activity));
	}
	
	// Each friend owns three consecutive entries in desc_list/head_list
	public static ArrayList<Group> SetStandardGroups() {

	    ArrayList<Group> list = new ArrayList<Group>();
	    ArrayList<Child> ch_list;
         int count=0;
	    // count runs across all entries, while size is the end index for the current group, and
	    // count is never reset. With two friends, the first group takes indexes 0 to 2 and the
	    // second takes 3 to 5.
	    int size=3;
	    for (String group_name : GetReferrerStatus.grp_name ) {
	        Group gru = new Group();
	        gru.setName(group_name);
	        
	        ch_list = new ArrayList<Child>();
	        // The loop has no start clause, so it continues from where the previous group stopped.
	        for (; count< size; count++) {
	            Child ch = new Child();
	            // desc_list and head_list must hold three entries per name in grp_name; otherwise
	            // get throws IndexOutOfBoundsException.
	            ch.setDescription(GetReferrerStatus.desc_list.get(count));
	            ch.setHeading(GetReferrerStatus.head_list.get(count));
	            ch_list.add(ch);
	        }
	        
	        gru.setItems(ch_list);
	        list.add(gru);
	        size+=3;
	        }
	    return list;
	}
	
	/**
	 * Maps the number of friends to a stored level and a message. Counts 0 to 4 store "0" to "4"
	 * with share_5 down to share_1, and five or more store "5" with share_ads_free. For example,
	 * three friends save "3" and show share_2. The conditions don't overlap, so exactly one branch
	 * runs.
	 */
	public static void setReferrerInstallStatus(Activity activity){
		if(ExpListItems.size()==0){
    		SettingUtils.saveData("AdFreeList", "0", activity);
    		install_status.setText(activity.getResources().getString(R.string.share_5));
    	}
    	if(ExpListItems.size()==1){
    		SettingUtils.saveData("AdFreeList", "1", activity);
    		install_status.setText(activity.getResources().getString(R.string.share_4));
    	}
    	if(ExpListItems.size()==2){
    		SettingUtils.saveData("AdFreeList", "2", activity);
    		install_status.setText(activity.getResources().getString(R.string.share_3));
    	}
    	if(ExpListItems.size()==3){
    		SettingUtils.saveData("AdFreeList", "3", activity);
    		install_status.setText(activity.getResources().getString(R.string.share_2));
    	}
    	if(ExpListItems.size()==4){
    		SettingUtils.saveData("AdFreeList", "4", activity);
    		install_status.setText(activity.getResources().getString(R.string.share_1));
    	}
    	if(ExpListItems.size()>4){
    		SettingUtils.saveData("AdFreeList", "5", activity);
    		install_status.setText(activity.getResources().getString(R.string.share_ads_free));
    	}
	}
}
