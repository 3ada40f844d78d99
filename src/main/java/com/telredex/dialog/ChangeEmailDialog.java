/*
 * Opens a dialog with one e-mail field whose button checks, stores and shows the address. The
 * dialog stays open until a non-empty address is saved.
 */
package com.telredex.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sportsmania.telredex.R;

import info.androidhive.materialdesign.activity.FragmentDrawer;

/**
 * Saves a new "Email" and shows it in the drawer header. An empty field is refused.
 */
public class ChangeEmailDialog {

    public static void showChangeEmailDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.change_email_dialog);
        final EditText email = (EditText) dialog.findViewById(R.id.changed_email);
        dialog.findViewById(R.id.button_change_mail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so a field with only spaces counts as empty.
                String address = email.getText().toString().trim();
                if (address.length() == 0) {
                    Toast.makeText(activity, "Please enter your e-mail", Toast.LENGTH_SHORT).show();
                    return;
                }
                SettingUtils.saveData("Email", address, activity);
                // The static drawer view is updated directly, so the header changes without being
                // rebuilt.
                FragmentDrawer.TextEmail.setText(address);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
