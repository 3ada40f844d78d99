/*
 * Shows one of two layouts, chosen by whether the stored accessibility value equals ON ignoring
 * case, and closes itself after 4000 ms.
 */
package info.androidhive.materialdesign.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.zennolix.mainlibs.LockServiceMain;
import com.sportsmania.telredex.R;

public class AccessibilityActivity extends Activity {

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!LockServiceMain.getAccessibility("Accessibility", this.getApplicationContext())
                .equalsIgnoreCase("ON")) {
            setContentView(R.layout.accessibility_window);
        } else {
            setContentView(R.layout.accessibility_window_off);
        }

        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                finish();
            }
        };

        // finish() runs about four seconds after creation, so the screen is shown briefly and then
        // removed without any user action.
        handler.postDelayed(r, 4000);

        super.onCreate(savedInstanceState);
    }


}
