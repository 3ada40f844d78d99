/*
 * Briefly shows a right or wrong screen: the right layout when the stored accessibility value is
 * ON, ignoring case, and the wrong layout otherwise.
 */
package info.androidhive.materialdesign.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.zennolix.mainlibs.LockServiceMain;
import com.sportsmania.telredex.R;

public class AccessibilityStatus extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!LockServiceMain.getAccessibility("Accessibility", this.getApplicationContext())
                .equalsIgnoreCase("ON")) {
            setContentView(R.layout.wrong);
        } else {
            setContentView(R.layout.right);
        }


        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                finish();
            }
        };

        // The screen finishes itself after 4000 ms, about four seconds.
        handler.postDelayed(r, 4000);


        super.onCreate(savedInstanceState);
    }
}
