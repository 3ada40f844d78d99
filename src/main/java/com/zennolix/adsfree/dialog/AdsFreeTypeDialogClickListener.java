/*
 * Handles taps on the two choice buttons. It closes the choice dialog through its static handle,
 * then starts the task for the chosen path: the app-install list or the referral status. Any other
 * view id does nothing.
 */
package com.zennolix.adsfree.dialog;

import android.app.Activity;
import android.view.View;

import com.zennolix.adsfree.referrer.GetReferrerStatus;
import com.zennolix.appinstall.InstallList;
import com.sportsmania.telredex.R;

public class AdsFreeTypeDialogClickListener implements View.OnClickListener{
	
	public static Activity act;
	
	public AdsFreeTypeDialogClickListener(Activity activity){
		this.act=activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.collect_points:
			AdsFreeTypeDialog.dialog.dismiss();
			new InstallList(act.getApplicationContext(),act).execute();
			break;
			
		case R.id.share_people:
			AdsFreeTypeDialog.dialog.dismiss();
			new GetReferrerStatus(act.getApplicationContext(),act).execute();
			break;

		default:
			break;
		}
	}

}
