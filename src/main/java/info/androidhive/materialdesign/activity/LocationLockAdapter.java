/*
 * List adapter for saved Wi-Fi locations, one row per LocationData showing its SSID with a lock
 * toggle. Initial toggle states come from LocationDataBase's status list, read by index, so that
 * list must have the same order and length as the rows. A toggle writes the new status to the
 * database by SSID, to the row object and to the shared itemChecked array, then pushes a fresh
 * copy of the status list into LockService.location_status and stops and starts LockService, or
 * just starts it if it is not running. It also carries string helpers over the default
 * SharedPreferences.
 */
package info.androidhive.materialdesign.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zennolix.mainlibs.LockService;
import com.sportsmania.telredex.R;

import java.util.ArrayList;
import java.util.List;

public class LocationLockAdapter extends ArrayAdapter<LocationData> {
    private LayoutInflater inflater;
    private List<LocationData> data;
    List<Integer> status;
    List<Boolean> switch_status;
    /**
     * Static, so every adapter shares one array and each new adapter replaces it; rows index it by
     * list position.
     */
    static boolean itemChecked[];
    DataBaseAdapter db;
    LocationDataBase ldb;

    static class ViewHolder {
        TextView wifi_name;
        ToggleButton lock_switch;
    }

    public LocationLockAdapter(Context context, List<LocationData> objects) {
        super(context, R.layout.location_lock_row, objects);
        this.db = new DataBaseAdapter(context);
        this.ldb = new LocationDataBase(context);
        this.inflater = LayoutInflater.from(context);
        this.data = objects;

        List<Integer> checkStatus = new ArrayList<Integer>(ldb.getStatus());
        itemChecked = new boolean[checkStatus.size()];

        for (int i = 0; i < checkStatus.size(); i++) {

            // Status 1 means locked; any other value leaves the toggle off.
            if (checkStatus.get(i) == 1) {
                itemChecked[i] = true;
            } else
                itemChecked[i] = false;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Recycled row views reuse the holder stored in their tag, skipping repeat view lookups.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.location_lock_row, null);
            holder = new ViewHolder();

            holder.wifi_name = (TextView) convertView
                    .findViewById(R.id.textView_wifi_names);
            holder.lock_switch = (ToggleButton) convertView.findViewById(R.id.switch_location_lock);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.wifi_name.setText(data.get(position).getwifiSSID());
        // Checked state is set on every bind, because a recycled view still shows the previous
        // row's toggle.
        if (itemChecked[position]) {
            holder.lock_switch.setChecked(true);
        } else {
            holder.lock_switch.setChecked(false);
        }

        // A new listener replaces the old one on each bind so it acts on this position, not the
        // one the view last showed.
        holder.lock_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // By the time onClick runs the ToggleButton has already flipped, so isChecked is
                // the state the user just chose.
                if (holder.lock_switch.isChecked()) {

                    ldb.updateStatusTrue(data.get(position).getwifiSSID());

                    data.get(position).setStatus(true);
                    itemChecked[position] = true;

                    // The status list is read back after the update, so the service gets the saved
                    // values, not a local guess.
                    LockService.location_status = new ArrayList<Integer>(ldb.getStatus());

                    // Stopping before starting makes a running service go through its start again
                    // with the new status list.
                    if (isMyServiceRunning(LockService.class)) {

                        Intent i = new Intent(getContext(), LockService.class);
                        getContext().stopService(i);
                        getContext().startService(i);

                    } else {
                        Intent i = new Intent(getContext(), LockService.class);
                        getContext().startService(i);
                    }
                } else {
                    data.get(position).setStatus(false);
                    ldb.updateStatusFalse(data.get(position).getwifiSSID());
                    itemChecked[position] = false;
                    LockService.location_status = new ArrayList<Integer>(ldb.getStatus());
                    if (isMyServiceRunning(LockService.class)) {
                        Intent i = new Intent(getContext(), LockService.class);
                        getContext().stopService(i);
                        getContext().startService(i);
                    } else {
                        Intent i = new Intent(getContext(), LockService.class);
                        getContext().startService(i);
                    }
                }
            }
        });

        // Prints to standard output each time a row is bound.
        System.out.print("Rowview");


        return convertView;
    }

    /**
     * commit writes synchronously, so the value is stored before this returns.
     */
    public static void setPref(String key, String value, Context context)
    {   SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }
    public static String getPref(String field, Context context){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A key never set reads as "Yes".
        return preferences.getString(field,"Yes");
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service entry; matching is by fully qualified
        // class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
