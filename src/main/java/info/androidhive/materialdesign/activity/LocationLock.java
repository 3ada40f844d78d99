package info.androidhive.materialdesign.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.sportsmania.telredex.R;

// Lists the saved Wi-Fi networks, each with a toggle that relaxes the lock there.
public class LocationLock extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_lock);
        ((ListView) findViewById(R.id.location_list)).setAdapter(
                new LocationLockAdapter(this, new LocationDataBase(this).getAllLocations()));
    }
}
