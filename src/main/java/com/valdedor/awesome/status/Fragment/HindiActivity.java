/*
 * Lists nine fixed category labels and opens a slide pager on the table that belongs to the tapped
 * row. onCreateView fills the ListView from MENU_NAME through ListMainAdapter and forwards each
 * tap's position to setStatus. setStatus builds an intent for ScreenSlidePagerActivity with
 * "tableName" and "title" extras and starts it for a result. An OK result pops this fragment off
 * the back stack in onActivityResult. initDatabase overwrites the database file named status at a
 * fixed path with the bundled asset of that name.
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

public class HindiActivity extends Fragment {
    View view;
    MyDatabase db;
    Toolbar toolbar;
    ListView lvHindi;
    TextView tvLangauge;
    ArrayList<String> messages;
    ListMainAdapter mainAdapter;

    /**
     * Indexes here must line up with the setStatus branches: the label at index i becomes the
     * start of the title sent for position i. Inserting a label shifts every later row onto the
     * next table.
     */
    String MENU_NAME[] = {"\u0920\u0902\u0921\u093e", "\u092e\u091c\u0947\u0926\u093e\u0930",
            "\u0928\u0916\u0930\u093e", "\u0938\u0930\u094d\u0935\u0936\u094d\u0930\u0947\u0937\u094d\u0920",
            "\u092a\u094d\u0930\u0947\u0930\u0923\u093e", "\u0927\u093e\u0930\u094d\u092e\u093f\u0915",
            "\u0909\u0926\u093e\u0938\u0940", "\u092a\u094d\u092f\u093e\u0930", "\u0910\u0938\u0910\u092e\u0910\u0938"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is not attached here because the fragment manager attaches it to container
        // after onCreateView returns.
        view = inflater.inflate(R.layout.activity_hindi, container, false);
        ((NavigationDrawer) getActivity()).hideAddView(false);

        // Before this line the host activity has been cast to NavigationDrawer, so this fragment
        // only works inside that activity; any other host throws ClassCastException.
        lvHindi = view.findViewById(R.id.lvHindi);
        mainAdapter = new ListMainAdapter(getActivity(), MENU_NAME);
        lvHindi.setAdapter(mainAdapter);
        lvHindi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                setStatus(position);
            }
        });
        return view;
    }

    /**
     * Each of positions 0 to 8 starts the pager once, and a position outside that range falls
     * through every check without effect. Each title is the row's MENU_NAME label followed by the
     * same trailing word and a space. For example, position 7 sends table hindi_love_mst with
     * MENU_NAME[7] plus that suffix.
     */
    public void setStatus(int position) {

        if (position == 0) {
            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);
            i.putExtra("tableName", "hindi_cool_mst");
            i.putExtra("title", "\u0920\u0902\u0921\u093e \u0938\u091f\u0947\u091f\u094d\u0938 ");
            // Request code 1 is shared by all nine rows, and the result comes back to this
            // fragment because the fragment itself made the call.
            startActivityForResult(i, 1);
        }
        if (position == 1) {
            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);
            i.putExtra("tableName", "hindi_funny_mst");
            i.putExtra("title", "\u092e\u091c\u0947\u0926\u093e\u0930 \u0938\u091f\u0947\u091f\u094d\u0938 ");
            startActivityForResult(i, 1);
        }
        if (position == 2) {
            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);
            i.putExtra("tableName", "hindi_attitude_mst");
            i.putExtra("title", "\u0928\u0916\u0930\u093e  \u0938\u091f\u0947\u091f\u094d\u0938 ");
            startActivityForResult(i, 1);
        }
        if (position == 3) {
            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);
            i.putExtra("tableName", "hindi_best_mst");
            i.putExtra("title",
                    "\u0938\u0930\u094d\u0935\u0936\u094d\u0930\u0947\u0937\u094d\u0920 \u0938\u091f\u0947\u091f\u094d\u0938 ");
            startActivityForResult(i, 1);
        }
        if (position == 4) {
            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);
            i.putExtra("tableName", "hindi_motivational_mst ");
            i.putExtra("title", "\u092a\u094d\u0930\u0947\u0930\u0923\u093e \u0938\u091f\u0947\u091f\u094d\u0938 ");
            startActivityForResult(i, 1);
        }
        if (position == 5) {
            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);
            i.putExtra("tableName", "hindi_religius_mst");
            i.putExtra("title", "\u0927\u093e\u0930\u094d\u092e\u093f\u0915 \u0938\u091f\u0947\u091f\u094d\u0938 ");
            startActivityForResult(i, 1);
        }
        if (position == 6) {
            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);
            i.putExtra("tableName", "hindi_sad_mst");
            i.putExtra("title", "\u0909\u0926\u093e\u0938\u0940 \u0938\u091f\u0947\u091f\u094d\u0938 ");
            startActivityForResult(i, 1);
        }
        if (position == 7) {
            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);
            i.putExtra("tableName", "hindi_love_mst");
            i.putExtra("title", "\u092a\u094d\u092f\u093e\u0930 \u0938\u091f\u0947\u091f\u094d\u0938 ");
            startActivityForResult(i, 1);
        }
        if (position == 8) {
            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);
            i.putExtra("tableName", "hindi_sms_mst");
            i.putExtra("title", "\u0910\u0938\u0910\u092e\u0910\u0938 \u0938\u091f\u0947\u091f\u094d\u0938 ");
            startActivityForResult(i, 1);
        }
    }

    // Replaces the app database with the copy bundled in the assets
    private void initDatabase() {
        try {
            // The path is written out in full here, while Main resolves the same file name through
            // getDatabasePath.
            File f = new File("/data/data/com.valdedor.awesome.status/databases/status");
            if (f.exists()) {
                f.delete();
            }
            if (!f.exists()) {
                // Opening the asset comes first, so if it is missing the IOException skips the
                // database open and the copy entirely.
                InputStream databaseInputStream = getActivity().getAssets().open("status");
                db = new MyDatabase(getActivity());
                db.open();
                db.close();
                // Opening with FileOutputStream empties the file before the loop writes into it,
                // so no old bytes survive past the copied length.
                OutputStream databaseOutputStream = new FileOutputStream("/data/data/com.valdedor.awesome.status/databases/status");

                byte[] buffer = new byte[1024];
                int length;
                // The loop stops when read reports -1. Each write uses only the returned count, so
                // a short final read, such as 300 bytes, writes just those 300 bytes.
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
        // A canceled result keeps the list on screen. Any OK result, whatever its requestCode,
        // pops the newest back stack entry, which Main pushed when it showed this fragment.
        if (resultCode == Activity.RESULT_OK) {
            getFragmentManager().popBackStack();
            Log.e("call", "on activity result");
        }
    }
}
