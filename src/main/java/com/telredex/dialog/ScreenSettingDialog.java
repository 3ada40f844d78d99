/*
 * Shows the five time labels as a single-choice list with the saved label already ticked. A tap
 * saves that label through SettingUtils and closes the dialog.
 */
package com.telredex.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Arrays;

/**
 * Picks how long the screen stays lit in the Screen Light apps. LockServiceMain reads the label
 * saved as "Selected Value".
 */
public class ScreenSettingDialog {

    /**
     * Each label is stored as its exact text, so any change to these strings changes the values
     * saved.
     */
    private static final String[] times = {"1 Minute", "5 Minute", "10 Minute", "15 Minute", "30 Minute"};

    public static void showScreenSettingDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        ListView listView = new ListView(activity);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_single_choice, times));
        // An unset key reads as "Nothing Found", which gives index -1, so no row is ticked.
        int selected = Arrays.asList(times).indexOf(SettingUtils.getData("Selected Value", activity));
        if (selected >= 0) {
            listView.setItemChecked(selected, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes times directly because the adapter was built from this same
                // array.
                SettingUtils.saveData("Selected Value", times[position], activity);
                dialog.dismiss();
            }
        });
        dialog.setContentView(listView);
        dialog.show();
    }
}
