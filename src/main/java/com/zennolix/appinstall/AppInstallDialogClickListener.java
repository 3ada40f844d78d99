/*
 * Closes the app install dialog through its static handle when its done button is tapped; other
 * ids are ignored.
 */
package com.zennolix.appinstall;

import android.app.Activity;
import android.view.View;

import com.sportsmania.telredex.R;

public class AppInstallDialogClickListener implements View.OnClickListener{
	
	public static Activity act;
	
	public AppInstallDialogClickListener(Activity activity){
		this.act=activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.done:
			AppInstallDialog.dialog.dismiss();
			break;
		
		default:
			break;
		}
	}

}
