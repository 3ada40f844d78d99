/*
 * Handles the two buttons of the referral status dialog. Cancel only closes the dialog. Share
 * builds a plain-text send intent with the app name as subject and a share link from StringUrls,
 * shows the system chooser, and then closes the dialog. The two cases take their ids from two
 * different R classes, matching the lookups in ReferrerStatusDialog.
 */
package com.zennolix.adsfree.referrer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telredex.dialog.StringUrls;
import com.sm.lib.R;

public class ReferrerDialogClickListener implements View.OnClickListener{
	
	public static Activity act;
	
	public ReferrerDialogClickListener(Activity activity){
		this.act=activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			ReferrerStatusDialog.dialog.dismiss();
			break;
			
		case com.sportsmania.telredex.R.id.share:
				Intent i = new Intent(android.content.Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_SUBJECT,act.getResources().getString(R.string.app_name));
				i.putExtra(Intent.EXTRA_TEXT,StringUrls.getUrlForShare(act));
				act.startActivity(Intent.createChooser(i,act.getResources().getString(R.string.app_name)));
				 ReferrerStatusDialog.dialog.dismiss();
			break;

		default:
			break;
		}
	}

}
