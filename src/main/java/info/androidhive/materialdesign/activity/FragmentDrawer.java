package info.androidhive.materialdesign.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sportsmania.telredex.R;

import info.androidhive.materialdesign.adapter.NavigationDrawerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * The navigation drawer: the e-mail header (MainActivity.onResume fills it) and the nine items.
 * The views are static because MainActivity and LockServiceMain replace the adapter and the item
 * 3 icon from outside.
 */
public class FragmentDrawer extends Fragment {

    // One icon per item; index 3 shows whether accessibility is on.
    public static Drawable[] checks = new Drawable[9];
    public static NavigationDrawerAdapter adapter;
    public static RecyclerView recyclerView;
    public static TextView TextEmail;
    private DrawerLayout mDrawerLayout;
    private View containerView;
    private FragmentDrawerListener drawerListener;

    // Titles in MainActivity.displayView's order.
    public static List<String> getData() {
        return Arrays.asList("Home", "Remove Ads", "Change Lock", "Accessibility", "Themes",
                "Screen Light Time", "Change E-mail", "About", "Disclaimer");
    }

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        TextEmail = (TextView) layout.findViewById(R.id.nav_email);
        // A plain icon for every item not set yet (MainActivity.onResume sets item 3).
        for (int i = 0; i < checks.length; i++) {
            if (checks[i] == null) {
                checks[i] = getResources().getDrawable(R.drawable.nav_item);
            }
        }
        recyclerView = (RecyclerView) layout.findViewById(R.id.drawerList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NavigationDrawerAdapter(getActivity(), getData());
        recyclerView.setAdapter(adapter);
        // A tap on item n closes the drawer and reports n. The listener goes on every row the
        // RecyclerView attaches, so it holds for any adapter set later.
        final RecyclerView list = recyclerView;
        final View.OnClickListener itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.closeDrawer(containerView);
                drawerListener.onDrawerItemSelected(view, list.getChildAdapterPosition(view));
            }
        };
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(itemClick);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        return layout;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }
}
