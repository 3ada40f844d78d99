/*
 * Feeds a themes grid from two parallel lists, names and picture resource ids. An entry at index i
 * of one list goes with index i of the other. The grid's size is taken from the names alone.
 */
package info.androidhive.materialdesign.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sportsmania.telredex.R;

import java.util.ArrayList;

// The themes grid: a picture and a name per theme, paired by position.
public class GridViewAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<String> names;
    private ArrayList<Integer> pictures;

    public GridViewAdapter(Activity activity, ArrayList<String> names, ArrayList<Integer> pictures) {
        this.activity = activity;
        this.names = names;
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        // The count comes from names only, so pictures must hold at least as many entries or
        // getView throws.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        // An item is the theme's name string, and its id is simply its position.
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and both of its children are overwritten below, so no
        // stale picture or name survives.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.theme_grid_item, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.theme_picture)).setImageResource(pictures.get(position));
        ((TextView) convertView.findViewById(R.id.theme_name)).setText(names.get(position));
        return convertView;
    }
}
