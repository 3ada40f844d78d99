/*
 * Shows a title-less dialog with two choice buttons for earning the ads-free state: one leads to
 * collecting points by installing apps, the other to the referral status. The dialog is kept in a
 * static field so that the click listener can dismiss it.
 */
package com.zennolix.adsfree.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.sportsmania.telredex.R;

public class AdsFreeTypeDialog {
     
	public static Button[] buttons=new Button[2];
	public static int[] buttons_id={R.id.collect_points,R.id.share_people};
	public static ListView listView;
	public static Dialog dialog;
	public static String[] types={"Password","Pattern"};
		
	public static void showAdsFreeTypeDialog(Activity activity){
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	
		dialog.setContentView(R.layout.adsfree_type_dialog);
		// The buttons are looked up only after setContentView, because findViewById needs the
		// inflated layout.
		initializeSettingVars(dialog,activity);
		
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    dialog.show();
	}
	
	public static void initializeSettingVars(Dialog dialog,Activity activity) {
		// buttons and buttons_id are index-aligned, so both arrays must keep the same length. Each
		// button gets its own listener, which tells the buttons apart by view id.
		for(int i=0;i<buttons_id.length;i++){
			buttons[i] = (Button) dialog.findViewById(buttons_id[i]);
			buttons[i].setOnClickListener(new AdsFreeTypeDialogClickListener(activity));
		}
	}
}
