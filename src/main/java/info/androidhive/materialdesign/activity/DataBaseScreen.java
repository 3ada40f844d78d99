package info.androidhive.materialdesign.activity;

import android.content.Context;

// Apps that keep the screen lit for the chosen timeout.
public class DataBaseScreen extends AppTable {

    public DataBaseScreen(Context context) {
        super(context, "screen_apps");
    }
}
