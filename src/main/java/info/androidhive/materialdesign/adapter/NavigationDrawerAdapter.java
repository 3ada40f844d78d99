/*
 * Builds the drawer's RecyclerView rows from a list of titles. Each view holder inflates
 * nav_drawer_row once and caches its title and icon views. Binding then fills them by position,
 * taking the title from the list and the icon from FragmentDrawer.checks.
 */
package info.androidhive.materialdesign.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sportsmania.telredex.R;

import info.androidhive.materialdesign.activity.FragmentDrawer;

import java.util.List;

/**
 * The drawer's rows: each item's title and its icon from FragmentDrawer.checks. FragmentDrawer
 * handles the taps.
 */
public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.ViewHolder> {

    private List<String> data;

    // Rows are inflated from the RecyclerView's own context; callers may pass the application's.
    public NavigationDrawerAdapter(Context context, List<String> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating from the parent's context gives the row the RecyclerView's theme, and
        // attachToRoot stays false because RecyclerView attaches rows itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_drawer_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(data.get(position));
        // The icon is read from the static array at bind time, so a replaced entry shows once that
        // row is rebound. Position must stay below checks.length (nine), or the lookup throws.
        holder.icon.setImageDrawable(FragmentDrawer.checks[position]);
    }

    @Override
    public int getItemCount() {
        // The count comes from the titles, not from checks.
        return data.size();
    }

    /**
     * Holds the two child views found once at creation, so later binds skip findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.nav_title);
            icon = (ImageView) itemView.findViewById(R.id.nav_icon);
        }
    }
}
