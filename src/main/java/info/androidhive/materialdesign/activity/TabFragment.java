/*
 * Hosts three pages in a ViewPager with matching tabs: app lock, screen light and rotation. On
 * each view creation it reads three flag lists from DataBaseDialog. For each list whose first
 * value is 1, it moves the pager to that page and calls remove() on the database. The tabs are
 * bound to the pager only after the layout is posted, and both the pager and the tab layout sit in
 * static fields.
 */
package info.androidhive.materialdesign.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sportsmania.telredex.R;

import java.util.ArrayList;
import java.util.List;

public class TabFragment extends Fragment {
    static public TabLayout tabLayout;
    /**
     * Page count returned by MyAdapter.getCount. It has to agree with the three cases in getItem
     * and getPageTitle, which return null for any other position.
     */
    static public int int_items = 3;
    static public ViewPager viewPager;

    DataBaseAdapter db;
    DataBaseScreen db1;
    DataBaseRotation db2;
    DataBaseDialog db3;

    List<String> list = new ArrayList<String>();
    List<String> listscr = new ArrayList<String>();
    List<String> listrtn = new ArrayList<String>();
    List<Integer> ok_1 = new ArrayList<>();
    List<Integer> ok_2 = new ArrayList<>();
    List<Integer> ok_3 = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View x = inflater.inflate(R.layout.tab_layout, null);
        tabLayout = (TabLayout) x.findViewById(R.id.tabs);
        viewPager = (ViewPager) x.findViewById(R.id.viewpager);


        db1 = new DataBaseScreen(getContext());
        db = new DataBaseAdapter(getContext());
        db2 = new DataBaseRotation(getContext());
        db3 = new DataBaseDialog(getContext());

        Log.i("Hello Bhai", "" + list);

        // All three lists are read before any remove() call below, so the later checks still see
        // the values loaded here.
        ok_1 = db3.getOk_1();
        ok_2 = db3.getOk_2();
        ok_3 = db3.getOk_3();

        /**
         *Set an Adapter for the View Pager
         */
        viewPager.setAdapter(new MyAdapter(getChildFragmentManager()));

        // Checks run in order and each match moves the pager, so when several flags are 1 the last
        // one wins. For example, ok_1 and ok_3 both at 1 leaves page 2 showing. An empty list
        // makes get(0) throw. The catch logs it, and any checks after that point are skipped.
        try {
            if (ok_1.get(0) == 1) {
                Log.i("OK_1", "" + ok_1);
                viewPager.setCurrentItem(0);
                db3.remove();
            }
            if (ok_2.get(0) == 1) {
                Log.i("OK_2", "" + ok_2);
                viewPager.setCurrentItem(1);
                db3.remove();
            }
            if (ok_3.get(0) == 1) {
                Log.i("OK_3", "" + ok_3);
                viewPager.setCurrentItem(2);
                db3.remove();
            }
        } catch (Exception e) {
            Log.i("Exception", "" + e);

        }


        // Attach the tabs to the pager once the layout has been posted
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);

            }
        });

        return x;
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the child fragment manager, so
     * getItem runs only the first time a position is needed.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);

        }

        /**
         * Return fragment with respect to Position .
         */

        @Override
        public Fragment getItem(int position)
        {
            // Positions 0 to 2 map to the app lock, screen light and rotation pages, in the same
            // order as the titles below.
            switch (position){
                case 0 : return new AppFragment();
                case 1 : return new ScreenFragment();
                case 2 : return new RotationFragment();
            }
            return null;
        }

        @Override
        public int getCount() {

            return int_items;

        }

        /**
         * This method returns the title of the tab according to the position.
         */

        @Override
        public CharSequence getPageTitle(int position) {

            switch (position){
                case 0 :
                    return "AppLock";
                case 1 :
                    return "Screen Light";
                case 2 :
                    return "Rotation";
            }
            return null;
        }
    }
}
