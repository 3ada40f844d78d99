/*
 * Rotation tab rows go to AppToggleAdapter, whose toggles are stored through a DataBaseRotation
 * built on the application context.
 */
package info.androidhive.materialdesign.activity;

import android.content.Context;

import java.util.List;

// The Rotation tab's rows.
public class ArrayAdapterRotation extends AppToggleAdapter<RotationApplications> {

    public ArrayAdapterRotation(Context context, List<RotationApplications> apps) {
        super(context, apps, new DataBaseRotation(context.getApplicationContext()));
    }
}
