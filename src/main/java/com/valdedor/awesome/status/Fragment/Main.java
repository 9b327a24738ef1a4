/*
 * Runs the home grid, which routes each tile either to a category fragment placed in content_frame
 * or to a separate activity. On first creation it copies the bundled database on a background
 * AsyncTask until PreferenceManager holds the marker 25. Grid taps go to selectItem, which keeps
 * each fragment it creates in a field. onActivityResult relies on those fields, because it
 * forwards every result to all six of them. customDialog builds a full-screen chooser whose text
 * views start activities through the listener fields declared below it.
 */
package com.valdedor.awesome.status.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.valdedor.awesome.status.Adapter.DashboardAdapter;
import com.valdedor.awesome.status.DataBase.MyDatabase;
import com.valdedor.awesome.status.R;
import com.valdedor.awesome.status.WhastAppStatus.NavigationDrawer;
import com.valdedor.awesome.status.WhastAppStatus.NewStatusActivity;
import com.valdedor.awesome.status.WhastAppStatus.SaveImageActivity;
import com.valdedor.awesome.status.WhastAppStatus.ScreenSlideGujPagerActivity;
import com.valdedor.awesome.status.WhastAppStatus.ScreenSlidePagerActivity;
import com.valdedor.awesome.status.utils.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Main extends Fragment {
    GridView gvDashboard;
    DashboardAdapter adapter;
    View view;

    /**
     * Each of these six fragment fields is assigned only by selectItem, and each selection
     * replaces it with a new instance. The forwarding in onActivityResult reaches only the
     * instances stored here.
     */
    MainActivity englishStatus;
    HindiActivity hindiStatus;
    GujaratiActivity gujaratiStatus;
    MyDatabase db;
    BollywoodActivity bollywoodStatus;
    FestivalActivity festivalStatus;
    GratingActivity gratingActivity;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.main, container, false);
        // Copy the bundled database once, marked by the stored status value
        if (PreferenceManager.getStatus() != 25) {
            // execute returns at once, so the grid below is shown while the copy still runs on a
            // worker thread. onCreateView runs again whenever this view is recreated, such as on
            // returning from the back stack, so each recreation before the marker is stored starts
            // another copy.
            new CopyDataBase().execute();
        }
        ((NavigationDrawer) getActivity()).hideAddView(true);

        gvDashboard = view.findViewById(R.id.gvDashboard);
        adapter = new DashboardAdapter(getActivity());
        gvDashboard.setAdapter(adapter);
        gvDashboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setTitle numbers the categories from English, one below their grid positions.
                selectItem(position);
                ((NavigationDrawer) getActivity()).setTitle(position - 1);
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to all six stored fragments in this order. Each one that gets
        // RESULT_OK pops the back stack, so this method needs all six fields set by selectItem
        // first.
        bollywoodStatus.onActivityResult(requestCode, resultCode, data);
        festivalStatus.onActivityResult(requestCode, resultCode, data);
        gratingActivity.onActivityResult(requestCode, resultCode, data);
        gujaratiStatus.onActivityResult(requestCode, resultCode, data);
        hindiStatus.onActivityResult(requestCode, resultCode, data);
        englishStatus.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Positions 0 to 9 each match one branch. Positions 1, 2, 3, 4, 6 and 7 swap in a new
     * fragment, and the rest start activities. For example, position 3 shows a new
     * GujaratiActivity, and the click listener then passes 2 to setTitle.
     */
    public void selectItem(int position) {

        if (position == 0) {
            Intent i = new Intent(getActivity(), NewStatusActivity.class);
            startActivity(i);
            // The host is finished after the launch, so leaving NewStatusActivity does not return
            // to this grid.
            getActivity().finish();
        }
        if (position == 1) {
            englishStatus = new MainActivity();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // replace with addToBackStack(null) lets Back, or a later popBackStack from the new
            // fragment, bring this grid back. commit applies the change later on the main thread,
            // not before this call returns.
            fragmentManager.beginTransaction().replace(R.id.content_frame, englishStatus).addToBackStack(null).commit();
        }
        if (position == 2) {

            hindiStatus = new HindiActivity();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.content_frame, hindiStatus).addToBackStack(null).commit();
        }

        if (position == 3) {

            gujaratiStatus = new GujaratiActivity();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.content_frame, gujaratiStatus).addToBackStack(null).commit();
        }
        if (position == 4) {

            bollywoodStatus = new BollywoodActivity();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.content_frame, bollywoodStatus).addToBackStack(null).commit();
        }
        if (position == 5) {

            // Positions 5 and 8 start pagers directly without a fragment. Because they use plain
            // startActivity, no result comes back to onActivityResult for them.
            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);
            i.putExtra("tableName", "girls_boys_status");
            i.putExtra("title", "Girls & Boys");
            startActivity(i);
        }
        if (position == 6) {

            festivalStatus = new FestivalActivity();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.content_frame, festivalStatus).addToBackStack(null).commit();
        }
        if (position == 7) {
            gratingActivity = new GratingActivity();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.content_frame, gratingActivity).addToBackStack(null).commit();
        }

        if (position == 8) {
            Intent i = new Intent(getActivity(), ScreenSlideGujPagerActivity.class);
            i.putExtra("tableName", "favorite");
            i.putExtra("title", "My Favorite");
            startActivity(i);
        }
        // SaveImageActivity takes no extras here.
        if (position == 9) {
            Intent i = new Intent(getActivity(), SaveImageActivity.class);
            startActivity(i);
        }
    }

    // Replaces the app database with the copy bundled in the assets
    private void initDatabase() {

        // Runs inside CopyDataBase.doInBackground, on a worker thread. Any exception from the
        // delete, open or copy is logged and swallowed, and leaves the marker unset, so the next
        // launch copies again.
        try {
            // getDatabasePath gives the app's own database file named status. Deleting it first
            // means the copy below always starts from an empty file.
            File f = getActivity().getDatabasePath("status");
            if (f.exists()) {
                f.delete();
            }
            if (!f.exists()) {
                // The asset is opened before the database, so a missing asset reaches the catch
                // without touching MyDatabase or storing the marker.
                InputStream databaseInputStream = getActivity().getAssets().open("status");
                db = new MyDatabase(getActivity());
                db.open();
                db.close();
                // Writing through the same File object targets exactly the path that was just
                // deleted and opened through MyDatabase.
                OutputStream databaseOutputStream = new FileOutputStream(f);

                byte[] buffer = new byte[1024];
                int length;
                // Each pass writes only the bytes read, and the loop ends when read returns -1. A
                // 1500-byte asset read in full chunks is written as 1024 and then 476 bytes.
                while ((length = databaseInputStream.read(buffer)) > 0) {
                    databaseOutputStream.write(buffer, 0, length);
                }
                databaseInputStream.close();
                databaseOutputStream.flush();
                databaseOutputStream.close();
                // The marker is stored only once the copy has finished, so later launches skip
                // the copy whenever 25 is stored. Changing 25 to another value makes every
                // existing install copy again on its next launch.
                PreferenceManager.setStatus(25);
                Log.e("status", "database copied");

            } else {
                Log.e("status", "database already exist");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("status", "database copied");
        }
    }

    /**
     * setCancelable(false) keeps Back and outside taps from closing the dialog, and the listeners
     * start activities without dismissing it.
     */
    public void customDialog() {
        TextView tvEngish, tvHindi, tvGujarati, tvGirlsBoys, tvBollywood, tvFestival;

        Dialog dialog = new Dialog(getActivity());
        // requestWindowFeature must come before setContentView, because Android throws once
        // content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.custom_layout);
        dialog.setCancelable(false);
        // The transparent background lets the layout draw its own edges. Sizing the window after
        // setContentView makes the dialog fill the screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //init all widgets
        tvEngish = dialog.findViewById(R.id.tvEngish);
        tvHindi = dialog.findViewById(R.id.tvHindi);
        tvGujarati = dialog.findViewById(R.id.tvGujarati);
        tvBollywood = dialog.findViewById(R.id.tvBollywood);
        tvGirlsBoys = dialog.findViewById(R.id.tvGirlsBoys);
        tvFestival = dialog.findViewById(R.id.tvFestival);
        tvGirlsBoys.setText("Girls & Boys");
        // Only tvGujarati gets the shruti.ttf face, and createFromAsset throws a RuntimeException
        // if that asset is missing.
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "shruti.ttf");
        tvGujarati.setTypeface(custom_font);

        //set onClick listener
        tvEngish.setOnClickListener(OnClickListenerEnglish);
        tvGujarati.setOnClickListener(OnClickListenerGujarati);
        tvHindi.setOnClickListener(OnClickListenerHindi);
        tvBollywood.setOnClickListener(OnClickListenerBollywood);
        tvGirlsBoys.setOnClickListener(OnClickListenerGirlsBoys);
        tvFestival.setOnClickListener(OnClickListenerFestival);

        dialog.show();
    }

    /**
     * These listener fields are created with each Main instance but call getActivity only when
     * clicked, so they need the fragment to be attached at click time.
     */
    View.OnClickListener OnClickListenerFestival = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent i = new Intent(getActivity(), FestivalActivity.class);
            startActivity(i);
        }
    };

    View.OnClickListener OnClickListenerEnglish = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent i = new Intent(getActivity(), MainActivity.class);
            startActivity(i);
        }
    };
    /**
     * This listener sends the same extras as grid position 5, so both routes open the same table
     * and title.
     */
    View.OnClickListener OnClickListenerGirlsBoys = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);
            i.putExtra("tableName", "girls_boys_status");
            i.putExtra("title", "Girls & Boys");
            startActivity(i);
        }
    };

    View.OnClickListener OnClickListenerHindi = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent i = new Intent(getActivity(), HindiActivity.class);
            startActivity(i);
        }
    };

    View.OnClickListener OnClickListenerGujarati = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            Intent i = new Intent(getActivity(), GujaratiActivity.class);
            startActivity(i);
        }
    };

    View.OnClickListener OnClickListenerBollywood = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            Intent i = new Intent(getActivity(), BollywoodActivity.class);
            startActivity(i);
        }
    };


    /**
     * onPreExecute and onPostExecute run on the main thread, and doInBackground runs on a worker
     * thread. As an inner class, the task keeps this Main instance, whose getActivity() it calls
     * from the worker thread.
     */
    class CopyDataBase extends AsyncTask<Void, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("PreExceute", "On pre Exceute......");
        }

        @Override
        protected String doInBackground(Void... params) {
            Log.d("DoINBackGround", "On doInBackground...");
            // If the fragment has been detached by now, getActivity() in initDatabase returns
            // null. The resulting exception is caught there, so the marker stays unset and the
            // next launch copies again.
            initDatabase();
            return "You are at PostExecute";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }
}
