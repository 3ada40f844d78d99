package com.gallery.passwordset;

import android.content.Intent;
import android.os.Bundle;

import info.androidhive.materialdesign.activity.MainActivity;

/**
 * The launcher and the password lock screen. A first-time user goes to password setup, a pattern
 * or knock user to that lock screen.
 */
public class LockLoginScreen extends LockActivity {

    public LockLoginScreen() {
        super("Password", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String lockType = MainActivity.getPrefs("LockType", this);
        Class<?> next = lockType.equals("No One") ? PasswordSetting1.class
                : lockType.equals("Pattern") ? AppLockPattern.class
                : lockType.equals("KnockLock") ? KnockLockLogin.class : null;
        if (next != null) {
            startActivity(new Intent(this, next));
            finish();
        }
    }
}
