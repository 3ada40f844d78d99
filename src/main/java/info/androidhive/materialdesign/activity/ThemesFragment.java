/*
 * Shows a grid of themes and saves the one the user confirms. prepareList fills two parallel
 * lists, names and picture resources, which GridViewAdapter draws together, and a tap opens a
 * confirmation dialog for that name. Confirming stores the name in the Theme preference, starts
 * MainActivity again and finishes the current activity. Declining clears the grid's highlighted
 * choice.
 */
package info.androidhive.materialdesign.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.sm.adsint.ShowAds;
import com.sportsmania.telredex.R;

import java.util.ArrayList;

public class ThemesFragment extends Fragment {

    /**
     * Index i here and in themePictures describes the same theme, so both lists must keep the same
     * length and order.
     */
    private ArrayList<String> themeNames;
    private ArrayList<Integer> themePictures;
    private GridViewAdapter mAdapter;
    /**
     * Static, so it holds the grid from the most recent view creation, and the dialog listeners
     * act on that grid.
     */
    public static GridView gridView;
    public static ArrayList<String> listState;
    String selected_theme_name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShowAds.adscontext = getActivity().getApplicationContext();
        ShowAds.setSMAds(getActivity().getApplicationContext());

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate
                (R.layout.themes_grid, container, false);

        prepareList();

        mAdapter = new GridViewAdapter(getActivity(), themeNames, themePictures);
        gridView = (GridView) rootView.findViewById(R.id.gridView);

        // Single choice mode, with the selector drawn on top, keeps the tapped cell highlighted
        // until the choices are cleared.
        gridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        gridView.setSelector(R.drawable.layer);
        gridView.setDrawSelectorOnTop(true);
        gridView.setAdapter(mAdapter);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position,
                                    long arg3) {
                // The position indexes straight into themeNames. For example, tapping the fifth
                // cell (position 4) asks about "Sky".
                showThemeSelectionDialog(themeNames.get(position));

            }

        });

        return rootView;

    }


    /**
     * Both lists are rebuilt from scratch on every view creation, so repeated calls never append
     * duplicates. Twelve names are paired with twelve drawables by position. For example, Nature,
     * the twelfth name, is drawn with password_scr.
     */
    public void prepareList() {
        themeNames = new ArrayList<>();
        themeNames.add("Stars");
        themeNames.add("Strong");
        themeNames.add("Motivational");
        themeNames.add("Success");
        themeNames.add("Sky");
        themeNames.add("Amazing");
        themeNames.add("Adventure");
        themeNames.add("Romantic");
        themeNames.add("Beach");
        themeNames.add("Love");
        themeNames.add("Night");
        themeNames.add("Nature");



        themePictures = new ArrayList<>();
        themePictures.add(R.drawable.p1);
        themePictures.add(R.drawable.p2);
        themePictures.add(R.drawable.p3);
        themePictures.add(R.drawable.p4);
        themePictures.add(R.drawable.p5);
        themePictures.add(R.drawable.p6);
        themePictures.add(R.drawable.p7);
        themePictures.add(R.drawable.p8);
        themePictures.add(R.drawable.p9);
        themePictures.add(R.drawable.p10);
        themePictures.add(R.drawable.p11);
        themePictures.add(R.drawable.password_scr);


    }

    public void showThemeSelectionDialog(String theme_name) {
        // Kept in a field because the Yes listener runs later, when the button is pressed, and
        // reads the name from here.
        selected_theme_name = theme_name;
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("Select Theme");
        alert.setMessage(getActivity().getResources().getString(R.string.select_theme_message) + " " + theme_name + " theme?");

        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // clearChoices drops the checked position, and requestLayout makes the grid redraw
                // so the highlight disappears.
                gridView.clearChoices();
                gridView.requestLayout();
                dialog.dismiss();
            }
        });

        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The preference is written before the activity is finished and relaunched.
                MainActivity.setPrefs("Theme", selected_theme_name, getContext());
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });

        AlertDialog dialog = alert.create();
        // Neither an outside tap nor Back closes the dialog, so one of its two buttons always
        // decides the outcome.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
