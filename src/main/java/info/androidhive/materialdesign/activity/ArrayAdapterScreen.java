package info.androidhive.materialdesign.activity;

import android.content.Context;

import java.util.List;

// The Screen Light tab's rows.
public class ArrayAdapterScreen extends AppToggleAdapter<ScreenApplications> {

    public ArrayAdapterScreen(Context context, List<ScreenApplications> apps) {
        super(context, apps, new DataBaseScreen(context.getApplicationContext()));
    }

    @Override
    String getName(ScreenApplications app) {
        return app.getName();
    }

    @Override
    String getPack(ScreenApplications app) {
        return app.getPack();
    }
}
