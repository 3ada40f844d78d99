package info.androidhive.materialdesign.activity;

import android.content.Context;

import com.zennolix.mainlibs.LockService;

import java.util.ArrayList;
import java.util.List;

// The AppLock tab's rows; the lock service's list follows every change.
public class ArrayAdapterApp extends AppToggleAdapter<Applications> {

    public ArrayAdapterApp(Context context, List<Applications> apps) {
        super(context, apps, new DataBaseAdapter(context.getApplicationContext()));
    }

    @Override
    void onChanged() {
        LockService.lockedApps = new ArrayList<String>(table.getAllappsPack());
    }
}
