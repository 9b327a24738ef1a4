/*
 * Lists five Bollywood categories. A tap on one opens ScreenSlidePagerActivity, passing that
 * category's table name and title as extras. MENU_NAME fills the adapter, and its index order must
 * match the positions that setStatus tests. When the launched activity returns RESULT_OK, the
 * fragment pops the top back-stack entry. initDatabase replaces the on-device status database file
 * with the asset of the same name.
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
import com.valdedor.awesome.status.WhastAppStatus.NavigationDrawer;
import com.valdedor.awesome.status.WhastAppStatus.ScreenSlidePagerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class BollywoodActivity extends Fragment {


    ListView lvBollywood;
    ListMainAdapter mainAdapter;
    View view;
    TextView tvLangauge;
    ArrayList<String> messages;
    MyDatabase db;
    /**
     * Row labels in display order. Position n in setStatus opens the table for the n-th label, so
     * reordering these needs the same change there.
     */
    String[] MENU_NAME={

            "Bollywood Song",
            "Bollywood Lyrics",
            "Bollywood Dialogue",
            "Bollywood Quotes",
            "Bollywood Romantics"
    };
    Toolbar toolbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        view=inflater.inflate(R.layout.activity_bollywood,container,false);

        // The host activity is cast to NavigationDrawer right after this lookup, so any other host
        // throws ClassCastException.
        lvBollywood = view.findViewById(R.id.lvbollywood);
        ((NavigationDrawer)getActivity()).hideAddView(false);
        mainAdapter=new ListMainAdapter(getActivity(),MENU_NAME);

        lvBollywood.setAdapter(mainAdapter);

        tvLangauge= view.findViewById(R.id.tvLanguage);
        toolbar=view.findViewById(R.id.toolbar);


        lvBollywood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setStatus(position);

            }
        });



        return view;
    }

    /**
     * The branches are independent checks, and a position outside 0 to 4 matches none of them, so
     * nothing starts. Every launch uses request code 1.
     */
    public void setStatus(int position) {

        if (position == 0) {

            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);
            // Example: tapping "Bollywood Song" at position 0 sends tableName boly_topsong_mst.
            // The title extra is set here, apart from the list label.
            i.putExtra("tableName", "boly_topsong_mst");
            i.putExtra("title", "Bollywood Song");
            startActivityForResult(i,1);
        }
        if (position == 1) {

            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);
            i.putExtra("tableName", "boly_lyrics_mst");
            i.putExtra("title", "Bollywood Lyrics");
            startActivityForResult(i,1);

        }
        if (position == 2) {
            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);

            i.putExtra("tableName", "boly_dialog_mst");
            i.putExtra("title", "Bollywood Dialogue");
            startActivityForResult(i,1);
        }
        if (position == 3)

        {

            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);
            i.putExtra("tableName", "boly_quotes_mst");
            i.putExtra("title", "Bollywood Quotes");
            startActivityForResult(i,1);

        }

        if (position == 4) {
            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);
            i.putExtra("tableName", "boly_romantics_mst");
            i.putExtra("title", "Bollywood Romantics");
            startActivityForResult(i,1);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any result with RESULT_OK pops the back stack.
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("call","on activity result");
        if (resultCode == Activity.RESULT_OK) {
            getFragmentManager().popBackStack();
            Log.e("call","on activity result");
        }
    }

    // Replaces the app database with the copy bundled in the assets
    private void initDatabase() {
        try {
            // App-private path of the same "status" database file that MyDatabase opens by name.
            File f = new File("/data/data/com.valdedor.awesome.status/databases/status");
            if (f.exists()) {
                // The result of delete is ignored. If the file survives, the else branch below
                // only logs.
                f.delete();
            }
            if (!f.exists()) {

                InputStream databaseInputStream = getActivity().getAssets().open("status");
                db = new MyDatabase(getActivity());
                // Opening and closing through the helper creates the databases directory and a
                // status file through onCreate. The asset bytes then overwrite that file.
                db.open();
                db.close();


                OutputStream databaseOutputStream = new FileOutputStream("/data/data/com.valdedor.awesome.status/databases/status");

                byte[] buffer = new byte[1024];

                int length;
                // read returns -1 at end of stream. For example, a 2500-byte asset is copied in
                // chunks of 1024, 1024 and 452 bytes.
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
            // Failures in opening, deleting or copying are only printed and logged, and nothing is
            // rethrown to the caller.
            e.printStackTrace();
            Log.e("status", "database copied");

        }
    }

}
