package com.gallery.passwordset;

// The pattern lock screen.
public class AppLockPattern extends LockActivity {

    public AppLockPattern() {
        super("Pattern", true);
    }
}
