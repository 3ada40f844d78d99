/*
 * Loads the saved window into a switch and two time pickers. On Save it writes all three back,
 * restarts LockService and closes the screen. show turns the stored minutes back into hour and
 * minute.
 */
package info.androidhive.materialdesign.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Switch;
import android.widget.TimePicker;

import com.sportsmania.telredex.R;
import com.zennolix.mainlibs.LockService;

/**
 * Sets the daily window in which locked apps open without the lock screen: "TimeLockFrom" and
 * "TimeLockTo" in minutes of day, "TimeLockStatus" ON or OFF. LockService is restarted to apply it.
 */
public class TimeLock extends AppCompatActivity {

    Switch status;
    TimePicker from, to;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_lock);
        status = (Switch) findViewById(R.id.time_lock_status);
        from = (TimePicker) findViewById(R.id.time_lock_from);
        to = (TimePicker) findViewById(R.id.time_lock_to);
        // Only the exact text ON checks the switch; OFF or any other stored value leaves it
        // unchecked.
        status.setChecked(MainActivity.getPrefs("TimeLockStatus", this).equals("ON"));
        show(from, "TimeLockFrom");
        show(to, "TimeLockTo");
        findViewById(R.id.time_lock_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hour and minute fold into minutes of day, so 22:30 becomes 22*60+30 = 1350.
                // getCurrentHour returns 0 to 23 whatever the display mode.
                MainActivity.setPrefs("TimeLockFrom", "" + (from.getCurrentHour() * 60 + from.getCurrentMinute()), TimeLock.this);
                MainActivity.setPrefs("TimeLockTo", "" + (to.getCurrentHour() * 60 + to.getCurrentMinute()), TimeLock.this);
                MainActivity.setPrefs("TimeLockStatus", status.isChecked() ? "ON" : "OFF", TimeLock.this);
                Intent service = new Intent(TimeLock.this, LockService.class);
                // Stop comes before start, so a running instance is stopped rather than only sent
                // another start command.
                stopService(service);
                startService(service);
                finish();
            }
        });
    }

    void show(TimePicker picker, String key) {
        String minutes = MainActivity.getPrefs(key, this);
        // The value No One skips the update, so the picker keeps its initial time.
        if (!minutes.equals("No One")) {
            // Division and remainder undo the save: 1350 gives hour 22 and minute 30. A stored
            // value that is neither a number nor No One throws NumberFormatException.
            picker.setCurrentHour(Integer.parseInt(minutes) / 60);
            picker.setCurrentMinute(Integer.parseInt(minutes) % 60);
        }
    }
}
