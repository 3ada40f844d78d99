package com.gallery.passwordset;

// Sets the pattern and makes it the lock.
public class ChangePatternActivity extends LockActivity {

    public ChangePatternActivity() {
        super("Pattern", false);
    }
}
