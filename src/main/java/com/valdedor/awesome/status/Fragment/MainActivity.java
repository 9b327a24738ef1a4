/*
 * Shows a list of nine status categories and, when one is tapped, opens ScreenSlidePagerActivity
 * for that category's table. onCreateView builds a ListMainAdapter from MENU_NAME and sends each
 * item click to setStatus, whose position checks follow the same order as the array. When the
 * started activity returns RESULT_OK, the fragment manager's back stack is popped. A separate
 * routine copies a bundled "status" database asset over the app's database file.
 */
package com.valdedor.awesome.status.Fragment;

import android.app.Activity;
import android.content.Intent;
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

import com.valdedor.awesome.status.Adapter.ListMainAdapter;
import com.valdedor.awesome.status.DataBase.MyDatabase;
import com.valdedor.awesome.status.R;
import com.valdedor.awesome.status.WhastAppStatus.ScreenSlidePagerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MainActivity extends Fragment {
    Toolbar toolbar;
    ListView lvEnglish;
    ListMainAdapter mainAdapter;
    View view;
    /**
     * Index i here is the position setStatus receives, so reordering or inserting a name needs the
     * matching block in setStatus changed too.
     */
    String[] MENU_NAME = {"Funny", "Cleaver", "Attitude", "Cool", "Best", "Motivation", "Sad", "Cute", "Love"};
    MyDatabase db;
    TextView tvLangauge;
    ArrayList<String> messages;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.activity_main, container, false);
        lvEnglish = view.findViewById(R.id.lvEnglish);

        mainAdapter = new ListMainAdapter(getActivity(), MENU_NAME);
        lvEnglish.setAdapter(mainAdapter);

        lvEnglish.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The clicked row's position is passed straight to setStatus, with no check
                // against MENU_NAME's length.
                setStatus(position);
            }
        });


        return view;
    }

    /**
     * Each position from 0 to 8 starts the pager with a table name, a display title and request
     * code 1, and any other position starts nothing. For example, position 6 sends tableName
     * "sad_mst" and title "Sad Status". The checks are separate ifs, but only one can match a
     * given position.
     */
    public void setStatus(int position) {

        if (position == 0) {
            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);
            i.putExtra("tableName", "funny_mst");
            i.putExtra("title", "Funny Status");
            startActivityForResult(i, 1);
        }
        if (position == 1) {
            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);
            i.putExtra("tableName", "cleaver_mst");
            i.putExtra("title", "Cleaver Status");
            startActivityForResult(i, 1);
        }
        if (position == 2) {
            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);
            i.putExtra("tableName", "attitude_mst");
            i.putExtra("title", "Attitude Status");
            startActivityForResult(i, 1);
        }
        if (position == 3) {
            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);
            i.putExtra("tableName", "cool_mst");
            i.putExtra("title", "Cool Status");
            startActivityForResult(i, 1);
        }
        if (position == 4) {
            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);
            i.putExtra("tableName", "best_mst");
            i.putExtra("title", "Best Status");
            startActivityForResult(i, 1);
        }
        if (position == 5) {
            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);
            i.putExtra("tableName", "motivation_mst");
            i.putExtra("title", "Motivation Status");
            startActivityForResult(i, 1);
        }
        if (position == 6) {
            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);
            i.putExtra("tableName", "sad_mst");
            i.putExtra("title", "Sad Status");
            startActivityForResult(i, 1);
        }
        if (position == 7) {
            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);
            i.putExtra("tableName", "cute_mst");
            i.putExtra("title", "Cute Status");
            startActivityForResult(i, 1);
        }
        if (position == 8) {
            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);
            i.putExtra("tableName", "love_mst");
            i.putExtra("title", "Love Status");
            startActivityForResult(i, 1);
        }
    }

    /**
     * Replaces the app's database file with the "status" asset: any existing file is deleted
     * first, then the asset is streamed over in 1024-byte chunks. An exception at any step, from
     * opening the asset to closing the output, is caught and logged, and whatever bytes were
     * already written stay in place.
     */
    private void initDatabase() {
        try {
            File f = new File("/data/data/com.valdedor.awesome.status/databases/status");

            if (f.exists()) {
                f.delete();
            }

            if (!f.exists()) {
                InputStream databaseInputStream = getActivity().getAssets().open("status");
                db = new MyDatabase(getActivity());
                // The helper is opened and closed before the output stream is created, so the
                // asset bytes are written after whatever that open does to the file.
                db.open();
                db.close();
                OutputStream databaseOutputStream = new FileOutputStream("/data/data/com.valdedor.awesome.status/databases/status");
                byte[] buffer = new byte[1024];
                int length;
                // read returns how many bytes it filled, up to 1024, and the loop ends when it
                // returns -1 at end of stream.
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
        // The request code is not checked, so a RESULT_OK from any activity this fragment started
        // pops the back stack.
        if (Activity.RESULT_OK == resultCode) {
            getFragmentManager().popBackStack();
            Log.e("call", "on activity result");

        }
    }
}
