package info.androidhive.materialdesign.activity;

import android.content.Context;

// Apps whose rotation is turned off while in front.
public class DataBaseRotation extends AppTable {

    public DataBaseRotation(Context context) {
        super(context, "rotation_apps");
    }
}
