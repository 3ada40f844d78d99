package com.gallery.passwordset;

// The knock code lock screen.
public class KnockLockLogin extends LockActivity {

    public KnockLockLogin() {
        super("KnockLock", true);
    }
}
