package com.gallery.passwordset;

// Sets the knock code and makes it the lock.
public class KnockLockSetting extends LockActivity {

    public KnockLockSetting() {
        super("KnockLock", false);
    }
}
