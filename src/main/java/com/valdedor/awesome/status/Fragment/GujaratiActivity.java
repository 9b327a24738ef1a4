/*
 * Shows a fixed list of six category labels and opens a slide pager for the tapped one.
 * onCreateView binds MENU_NAME to the ListView through ListMainGujaratiAdapter and sends each
 * tap's position to setStatus. setStatus starts ScreenSlideGujPagerActivity for a result, with a
 * "tableName" and a "title" extra chosen by that position. When that activity returns RESULT_OK,
 * onActivityResult pops the fragment back stack and leaves this list. initDatabase deletes the
 * database file named status at a fixed path and writes the asset of the same name in its place.
 */
package com.valdedor.awesome.status.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valdedor.awesome.status.Adapter.ListMainGujaratiAdapter;
import com.valdedor.awesome.status.DataBase.MyDatabase;
import com.valdedor.awesome.status.R;
import com.valdedor.awesome.status.WhastAppStatus.NavigationDrawer;
import com.valdedor.awesome.status.WhastAppStatus.ScreenSlideGujPagerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class GujaratiActivity extends Fragment {
    View view;
    MyDatabase db;
    Toolbar toolbar;
    ListView lvGujarati;
    TextView tvLangauge;
    ArrayList<String> messages;
    ListMainGujaratiAdapter gujaratiAdapter;

    /**
     * Row i of the list is handled by the setStatus branch for position i, and each title sent
     * there is the label at the same index. Reordering or adding a label therefore means changing
     * both this array and setStatus.
     */
    String MENU_NAME[] = {"\u0ab0\u0aae\u0ac2\u0a9c\u0ac0 \u0ab8\u0a9f\u0ac7\u0a9f\u0acd\u0ab8",
            "\u0ab5\u0ab2\u0aa3 \u0ab8\u0a9f\u0ac7\u0a9f\u0acd\u0ab8",
            "\u0ab6\u0acd\u0ab0\u0ac7\u0ab7\u0acd\u0aa0 \u0ab8\u0a9f\u0ac7\u0a9f\u0acd\u0ab8",
            "\u0aa7\u0abe\u0ab0\u0acd\u0aae\u0abf\u0a95 \u0ab8\u0a9f\u0ac7\u0a9f\u0acd\u0ab8",
            "\u0ab8\u0ac7\u0aa1 \u0ab8\u0a9f\u0ac7\u0a9f\u0acd\u0ab8",
            "\u0aaa\u0acd\u0ab0\u0ac7\u0aae \u0ab8\u0a9f\u0ac7\u0a9f\u0acd\u0ab8"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching it here as well would make that later add fail.
        view = inflater.inflate(R.layout.activity_gujarati, container, false);
        // createFromAsset throws a RuntimeException when shruti.ttf is missing from assets. The
        // cast on the next line also requires the host activity to be a NavigationDrawer.
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "shruti.ttf");
        ((NavigationDrawer) getActivity()).hideAddView(false);

        lvGujarati = view.findViewById(R.id.lvGujarati);
        gujaratiAdapter = new ListMainGujaratiAdapter(getActivity(), MENU_NAME);
        lvGujarati.setAdapter(gujaratiAdapter);
        lvGujarati.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                setStatus(position);
            }
        });
        return view;
    }

    /**
     * Positions 0 to 5 each open their own table, and any other position does nothing. For
     * example, tapping the third row gives position 2, which sends tableName guj_best_mst with
     * MENU_NAME[2] as the title.
     */
    public void setStatus(int position) {

        if (position == 0) {
            Intent i = new Intent(getActivity(), ScreenSlideGujPagerActivity.class);
            i.putExtra("tableName", "guj_funny_mst");
            i.putExtra("title", "\u0ab0\u0aae\u0ac2\u0a9c\u0ac0 \u0ab8\u0a9f\u0ac7\u0a9f\u0acd\u0ab8");
            // Starting the activity for a result from this fragment brings its outcome back to
            // onActivityResult below; every row uses request code 1.
            startActivityForResult(i, 1);
        }
        if (position == 1) {
            Intent i = new Intent(getActivity(), ScreenSlideGujPagerActivity.class);
            i.putExtra("tableName", "guj_attitude_mst");
            i.putExtra("title", "\u0ab5\u0ab2\u0aa3 \u0ab8\u0a9f\u0ac7\u0a9f\u0acd\u0ab8");
            startActivityForResult(i, 1);
        }
        if (position == 2) {
            Intent i = new Intent(getActivity(), ScreenSlideGujPagerActivity.class);
            i.putExtra("tableName", "guj_best_mst");
            i.putExtra("title", "\u0ab6\u0acd\u0ab0\u0ac7\u0ab7\u0acd\u0aa0 \u0ab8\u0a9f\u0ac7\u0a9f\u0acd\u0ab8");
            startActivityForResult(i, 1);
        }
        if (position == 3) {
            Intent i = new Intent(getActivity(), ScreenSlideGujPagerActivity.class);
            i.putExtra("tableName", "guj_motivation_mst");
            i.putExtra("title", "\u0aa7\u0abe\u0ab0\u0acd\u0aae\u0abf\u0a95 \u0ab8\u0a9f\u0ac7\u0a9f\u0acd\u0ab8");
            startActivityForResult(i, 1);
        }
        if (position == 4) {
            Intent i = new Intent(getActivity(), ScreenSlideGujPagerActivity.class);
            i.putExtra("tableName", "guj_sad_mst");
            i.putExtra("title", "\u0ab8\u0ac7\u0aa1 \u0ab8\u0a9f\u0ac7\u0a9f\u0acd\u0ab8");
            startActivityForResult(i, 1);
        }
        if (position == 5) {
            Intent i = new Intent(getActivity(), ScreenSlideGujPagerActivity.class);
            i.putExtra("tableName", "guj_love_mst");
            i.putExtra("title", "\u0aaa\u0acd\u0ab0\u0ac7\u0aae \u0ab8\u0a9f\u0ac7\u0a9f\u0acd\u0ab8");
            startActivityForResult(i, 1);
        }
    }

    // Replaces the app database with the copy bundled in the assets
    private void initDatabase() {
        try {
            File f = new File("/data/data/com.valdedor.awesome.status/databases/status");
            if (f.exists()) {
                f.delete();
            }
            if (!f.exists()) {
                // The asset is opened before MyDatabase is touched, so a missing asset throws
                // straight into the catch and the database is never opened.
                InputStream databaseInputStream = getActivity().getAssets().open("status");
                db = new MyDatabase(getActivity());
                db.open();
                db.close();
                // FileOutputStream truncates the file, so whatever the open and close above left
                // at this path is replaced by exactly the asset bytes.
                OutputStream databaseOutputStream = new FileOutputStream("/data/data/com.valdedor.awesome.status/databases/status");

                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at the end of the asset, which ends the loop, and each pass
                // writes only the count it read. A 2500-byte asset read in full chunks is written
                // as 1024, 1024 and 452 bytes.
                while ((length = databaseInputStream.read(buffer)) > 0) {
                    databaseOutputStream.write(buffer, 0, length);
                }
                databaseInputStream.close();
                databaseOutputStream.flush();
                databaseOutputStream.close();
                Log.e("status", "database copied");
            } else {
                Log.e("status", "database already exist");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("status", "database copied");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("call", "on activity result");
        // Only RESULT_OK pops; a canceled result, such as after the Back key, keeps this list
        // showing. requestCode is not checked, so any OK result pops the top entry, which returns
        // to Main's grid when Main added this fragment.
        if (resultCode == Activity.RESULT_OK) {
            getFragmentManager().popBackStack();
            Log.e("call", "on activity result");
        }
    }
}
