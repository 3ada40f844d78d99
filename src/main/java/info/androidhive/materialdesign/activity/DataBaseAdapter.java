package info.androidhive.materialdesign.activity;

import android.content.Context;

// Apps locked behind the lock screen.
public class DataBaseAdapter extends AppTable {

    public DataBaseAdapter(Context context) {
        super(context, "locked_apps");
    }
}
