/*
 * Lists five greeting occasions. A tap on one opens ScreenSlidePagerActivity, passing that
 * occasion's table name and title as extras. The adapter reads MENU_NAME, and setStatus relies on
 * the same index order. A RESULT_OK return pops the back stack. initDatabase overwrites the
 * on-device status database with the asset of that name.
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

public class GratingActivity extends Fragment {

    ListView lvEnglish;
    MyDatabase db;
    ArrayList<String> messages;
    TextView tvLangauge;
    View view;
    ListMainAdapter mainAdapter;
    /**
     * Index order must match setStatus. For example, "Anniversary" at index 3 opens
     * gra_marrige_aniversary.
     */
    String[] MENU_NAME = {

            "Birthday",
            "Engagement",
            "Marriage",
            "Anniversary",
            "Baby born"
    };
    Toolbar toolbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);


        // Inflates activity_main, whose list has the id lvEnglish. Right after, the host is cast
        // to NavigationDrawer, which throws under any other activity.
        view = inflater.inflate(R.layout.activity_main, container, false);


        ((NavigationDrawer) getActivity()).hideAddView(false);

        lvEnglish = view.findViewById(R.id.lvEnglish);


        mainAdapter = new ListMainAdapter(getActivity(), MENU_NAME);

        lvEnglish.setAdapter(mainAdapter);

        lvEnglish.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setStatus(position);
            }
        });
        return view;
    }

    /**
     * Positions 0 to 4 each start the pager with request code 1, and any other position does
     * nothing.
     */
    public void setStatus(int position) {
        if (position == 0) {

            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);

            // The title extra repeats the menu label, but it is kept separately, so renaming a
            // label does not change it.
            i.putExtra("tableName", "gra_happy_birthday");
            i.putExtra("title", "Birthday");
            startActivityForResult(i,1);

        }
        if (position == 1) {

            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);

            i.putExtra("tableName", "gra_engagement_status");
            i.putExtra("title", "Engagement");
            startActivityForResult(i,1);

        }
        if (position == 2) {

            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);

            i.putExtra("tableName", "gra_married_status");
            i.putExtra("title", "Marriage");
            startActivityForResult(i,1);
        }
        if (position == 3) {
            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);


            i.putExtra("tableName", "gra_marrige_aniversary");
            i.putExtra("title", "Anniversary");
            startActivityForResult(i,1);
        }
        if (position == 4) {
            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);


            i.putExtra("tableName", "gra_baby_boarn");
            i.putExtra("title", "Baby born");
            startActivityForResult(i,1);
        }

    }


    // Replaces the app database with the copy bundled in the assets
    private void initDatabase() {
        try {
            // App-private path of the "status" file that MyDatabase's helper opens by name.
            File f = new File("/data/data/com.valdedor.awesome.status/databases/status");
            if (f.exists()) {
                // The delete result is ignored, so a file that fails to delete sends control to
                // the logging else branch.
                f.delete();
            }
            if (!f.exists()) {

                InputStream databaseInputStream = getActivity().getAssets().open("status");
                db = new MyDatabase(getActivity());
                // Opening and closing first makes the helper create the databases directory and
                // file. The copy below then replaces its contents.
                db.open();
                db.close();


                OutputStream databaseOutputStream = new FileOutputStream("/data/data/com.valdedor.awesome.status/databases/status");

                byte[] buffer = new byte[1024];

                int length;
                // Copies in chunks of up to 1024 bytes until read returns -1. A 3000-byte asset is
                // written as 1024, 1024 and 952.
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
            // Any exception from opening, deleting or copying is only printed and logged, and
            // nothing is rethrown.
            e.printStackTrace();
            Log.e("status", "database copied");

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("call","on activity result");
        // The request code is not checked, so any OK result pops the top back-stack entry.
        if (resultCode == Activity.RESULT_OK) {
            getFragmentManager().popBackStack();
            Log.e("call","on activity result");
        }
    }


}
