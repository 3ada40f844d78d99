/*
 * Screen Light tab rows go to AppToggleAdapter, whose toggles are stored through a DataBaseScreen
 * built on the application context.
 */
package info.androidhive.materialdesign.activity;

import android.content.Context;

import java.util.List;

// The Screen Light tab's rows.
public class ArrayAdapterScreen extends AppToggleAdapter<ScreenApplications> {

    public ArrayAdapterScreen(Context context, List<ScreenApplications> apps) {
        super(context, apps, new DataBaseScreen(context.getApplicationContext()));
    }
}
