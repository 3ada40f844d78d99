package info.androidhive.materialdesign.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sportsmania.telredex.R;

import java.util.List;

/**
 * A row per app: its icon, name and a toggle that is on while the package is in the table. Turning
 * it on stores the app, turning it off removes it. The three tabs differ only in their table.
 */
public class AppToggleAdapter<T extends Applications> extends ArrayAdapter<T> {

    final AppTable table;

    AppToggleAdapter(Context context, List<T> apps, AppTable table) {
        super(context, 0, apps);
        this.table = table;
    }

    // Runs after each toggle.
    void onChanged() {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.app_toggle_row, parent, false);
        }
        final String name = getItem(position).getName();
        final String pack = getItem(position).getPack();
        ImageView icon = (ImageView) convertView.findViewById(R.id.app_icon);
        try {
            icon.setImageDrawable(getContext().getPackageManager().getApplicationIcon(pack));
        } catch (PackageManager.NameNotFoundException e) {
            icon.setImageDrawable(null);
        }
        ((TextView) convertView.findViewById(R.id.app_name)).setText(name);
        final ToggleButton toggle = (ToggleButton) convertView.findViewById(R.id.toggle);
        toggle.setChecked(table.getSelectPackageApp(pack).contains(pack));
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toggle.isChecked()) {
                    table.insertApp(name, pack, 1);
                } else {
                    table.remove(pack);
                }
                onChanged();
            }
        });
        return convertView;
    }
}
