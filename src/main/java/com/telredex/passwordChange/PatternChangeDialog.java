/*
 * Shows a dialog with no title bar that lists the three lock types, marks the one currently
 * stored, and attaches PatternChangeClickListener to handle taps. showPatternChangeDialog stores
 * the new Dialog in a static field before building the list, which lets the listener dismiss it
 * later. The calls run in a fixed order: showPatternChangeDialog, then initializeSettingVars, then
 * setListView.
 */
package com.telredex.passwordChange;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.sportsmania.telredex.R;

import info.androidhive.materialdesign.activity.MainActivity;

public class PatternChangeDialog {

    public static Dialog dialog;
    public static Button[] buttons=new Button[3];
    public static ListView listView ;
    /**
     * The order of this array sets the list positions that PatternChangeClickListener and
     * setListView check by index.
     */
    public static String[] types={"Password","Pattern","KnockLock"};
    public static void showPatternChangeDialog(Activity act){

         // Each call replaces the static dialog, so the listener dismisses only the newest one.
         dialog=new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.pin_pattern_selector);
            initializeSettingVars(dialog,act);

        // A transparent window background removes the default dialog frame, so only the layout's
        // own views draw.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

    }

    public static void initializeSettingVars(Dialog dialog, Activity act){

         listView = (ListView) dialog
                .findViewById(R.id.listview);

        setListView(listView,act);
        // A new listener is built on each call, which also resets PatternChangeClickListener.act
        // to this activity.
        listView.setOnItemClickListener(new PatternChangeClickListener(act));

    }
    public static void setListView(ListView listView,Activity act){
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(act, android.R.layout.simple_list_item_single_choice,types);
        listView.setAdapter(adapter);


        // Any stored value other than Pattern or KnockLock, such as "Password" or "No One", falls
        // through to checking position 0.
        String lockType=MainActivity.getPrefs("LockType", act.getApplicationContext());
        if(lockType.equalsIgnoreCase("Pattern")){
            listView.setItemChecked(1,true);
        }
        else if(lockType.equalsIgnoreCase("KnockLock")){
            listView.setItemChecked(2,true);

        }
        else
            listView.setItemChecked(0,true);




    }
}
