package com.gallery.passwordset;

// Sets the password and makes it the lock.
public class PasswordSetting1 extends LockActivity {

    public PasswordSetting1() {
        super("Password", false);
    }
}
