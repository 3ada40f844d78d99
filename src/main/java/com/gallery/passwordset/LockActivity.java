/*
 * Each subclass fixes a lock type and a mode in the constructor, and onCreate builds the matching
 * entry widget under the saved theme picture. The OK button reads the entry, empties the widget
 * and hands the code to onEntry. On a check screen onEntry compares the code with the saved
 * secret. On a setting screen it runs a two-press flow held in first: it keeps the first entry,
 * then saves only a matching second one. On a check screen, back opens the home screen instead of
 * closing the lock.
 */
package com.gallery.passwordset;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sportsmania.telredex.R;
import com.zennolix.mainlibs.LockService;

import java.util.Arrays;

import info.androidhive.materialdesign.activity.ForgotPassword;
import info.androidhive.materialdesign.activity.MainActivity;

/**
 * One screen for the three lock types: a check screen compares the entry with the secret saved
 * under the pref named like the LockType; a setting screen takes a new secret twice, saves it and
 * makes its type the LockType. A password is typed, a pattern or knock code tapped on a grid.
 */
public abstract class LockActivity extends AppCompatActivity {

    // ThemesFragment's theme names, in the order of its pictures p1..p11; others get password_scr.
    static final String[] THEMES = {"Stars", "Strong", "Motivational", "Success", "Sky", "Amazing",
            "Adventure", "Romantic", "Beach", "Love", "Night"};
    /**
     * Index i here belongs to THEMES[i], so both arrays must keep the same length and order.
     */
    static final int[] PICTURES = {R.drawable.p1, R.drawable.p2, R.drawable.p3, R.drawable.p4,
            R.drawable.p5, R.drawable.p6, R.drawable.p7, R.drawable.p8, R.drawable.p9,
            R.drawable.p10, R.drawable.p11};

    /**
     * Serves both as the preference key of the secret and as the format argument of every prompt
     * and toast.
     */
    final String type;
    final boolean check;
    View entry;
    TextView prompt;
    /**
     * The first entry on a setting screen; null means the next press is a first entry.
     */
    String first;

    LockActivity(String type, boolean check) {
        this.type = type;
        this.check = check;
    }

    /**
     * For example, "Sky" sits at index 4 and gets p5, while a name that is not in THEMES gives -1
     * and the default picture.
     */
    static int themePicture(String theme) {
        int i = Arrays.asList(THEMES).indexOf(theme);
        return i < 0 ? R.drawable.password_scr : PICTURES[i];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_screen);
        findViewById(R.id.lock_root).setBackgroundResource(themePicture(MainActivity.getPrefs("Theme", this)));
        prompt = (TextView) findViewById(R.id.lock_prompt);
        prompt.setText(getString(check ? R.string.lock_enter : R.string.lock_set, type));
        if (type.equals("Password")) {
            entry = new EditText(this);
            ((EditText) entry).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            // Pattern gives a 3 x 3 grid of dots, and KnockLock a 2 x 2 grid of pads where repeat
            // taps count.
            entry = new DotGridView(this, type.equals("Pattern") ? 3 : 2, type.equals("KnockLock"));
        }
        ((ViewGroup) findViewById(R.id.lock_entry)).addView(entry);
        findViewById(R.id.lock_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The widget is emptied as soon as it is read, so every try, right or wrong,
                // starts from a blank entry.
                String code;
                if (entry instanceof EditText) {
                    code = ((EditText) entry).getText().toString();
                    ((EditText) entry).setText("");
                } else {
                    code = ((DotGridView) entry).code();
                    ((DotGridView) entry).clear();
                }
                onEntry(code);
            }
        });
        View forgot = findViewById(R.id.lock_forgot);
        // Setting screens need no forgot link and get no locked-app extras, so setup stops here.
        if (!check) {
            forgot.setVisibility(View.GONE);
            return;
        }
        // Extras given by LockServiceMain for the app being locked.
        ((ImageView) findViewById(R.id.lock_app_icon)).setImageBitmap((Bitmap) getIntent().getParcelableExtra("LockScreenAppIcon"));
        ((TextView) findViewById(R.id.lock_app_name)).setText(getIntent().getStringExtra("LockAppName"));
        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LockActivity.this, ForgotPassword.class));
            }
        });
    }

    /**
     * On a check screen a wrong code only shows a toast and nothing else changes. On a setting
     * screen an empty entry is refused before it can become first.
     */
    void onEntry(String code) {
        if (check) {
            if (code.equals(MainActivity.getPrefs(type, this))) {
                // A static flag in LockService, set before this screen closes.
                LockService.isAuthenticated = true;
                // Without an app name this screen is the app's own entry, else it just uncovers
                // the locked app.
                if (getIntent().getStringExtra("LockAppName") == null) {
                    startActivity(new Intent(this, MainActivity.class));
                }
                finish();
            } else {
                Toast.makeText(this, getString(R.string.lock_wrong, type), Toast.LENGTH_SHORT).show();
            }
        } else if (code.isEmpty()) {
            Toast.makeText(this, getString(R.string.lock_empty, type), Toast.LENGTH_SHORT).show();
        } else if (first == null) {
            // Example: entering 0-4-8 stores it and asks again, and a second 0-4-8 reaches the
            // save branch.
            first = code;
            prompt.setText(getString(R.string.lock_again, type));
        } else if (!first.equals(code)) {
            // On a mismatch both entries must be made again.
            first = null;
            prompt.setText(getString(R.string.lock_set, type));
            Toast.makeText(this, R.string.lock_mismatch, Toast.LENGTH_SHORT).show();
        } else {
            // The secret is written before LockType, which LockLoginScreen reads to pick the lock
            // screen.
            MainActivity.setPrefs(type, code, this);
            MainActivity.setPrefs("LockType", type, this);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Setting screens close normally, while check screens move to the launcher and leave this
        // activity unfinished.
        if (!check) {
            super.onBackPressed();
            return;
        }
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
    }
}
