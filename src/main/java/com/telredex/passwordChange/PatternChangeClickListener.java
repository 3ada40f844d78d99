/*
 * Reacts to a tap in the lock-type list built by PatternChangeDialog. It reads the stored
 * "LockType" preference, always dismisses the shared static dialog, and opens the settings screen
 * for the tapped type only when that type is not already stored. Because it dismisses
 * PatternChangeDialog.dialog, showPatternChangeDialog must have run first.
 */
package com.telredex.passwordChange;

import android.app.Activity;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.AdapterView;

import com.gallery.passwordset.ChangePatternActivity;
import com.gallery.passwordset.KnockLockSetting;
import com.gallery.passwordset.PasswordSetting1;

import info.androidhive.materialdesign.activity.MainActivity;

public class PatternChangeClickListener implements AdapterView.OnItemClickListener{

    FingerprintManager fingerprintManager;
    /**
     * Static, so each new listener overwrites it and every instance uses the activity most
     * recently passed in.
     */
    public static Activity act;
    public PatternChangeClickListener(Activity act){
        this.act=act;

    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        String lockType= MainActivity.getPrefs("LockType", act.getApplicationContext());

        // Positions follow PatternChangeDialog.types: 0 Password, 1 Pattern, 2 KnockLock. The
        // comparisons ignore case, so a stored "pattern" tapped at position 1 only closes the
        // dialog.
        if(position==1){
            PatternChangeDialog.dialog.dismiss();
            if(!lockType.equalsIgnoreCase("Pattern")) {
                Intent intent=new Intent(act, ChangePatternActivity.class);
                act.startActivity(intent);
            }
        }
        if(position==0){
            PatternChangeDialog.dialog.dismiss();
            // Position 0 is also skipped when the stored type is "No One", so that state never
            // opens the password screen from here.
            if(!lockType.equalsIgnoreCase("Password") && !lockType.equalsIgnoreCase("No One")) {
                Intent intent=new Intent(act, PasswordSetting1.class);
                act.startActivity(intent);
            }
        }
        if(position==2){
            PatternChangeDialog.dialog.dismiss();
            if(!lockType.equalsIgnoreCase("KnockLock")) {
                Intent intent=new Intent(act, KnockLockSetting.class);
                act.startActivity(intent);
            }
        }

    }
}
