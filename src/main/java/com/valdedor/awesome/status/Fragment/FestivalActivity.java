/*
 * Lists eleven festival categories. A tap on one opens ScreenSlidePagerActivity, passing that
 * festival's table name and a title as extras. The adapter is filled from MENU_NAME, whose index
 * order must match the positions checked in setStatus. When the launched activity returns
 * RESULT_OK, the fragment pops the top back-stack entry so the user leaves this list.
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

import com.valdedor.awesome.status.Adapter.ListMainAdapter;
import com.valdedor.awesome.status.R;
import com.valdedor.awesome.status.WhastAppStatus.NavigationDrawer;
import com.valdedor.awesome.status.WhastAppStatus.ScreenSlidePagerActivity;

public class FestivalActivity extends Fragment {


    ListView lvFestival;
    ListMainAdapter mainAdapter;
    View view;
    /**
     * Display order decides which table each row opens. The eighth label keeps its leading space
     * on screen, while setStatus sends "Raksha Bandhan" without it.
     */
    String[] MENU_NAME={

            "Diwali Status",
            "Makar Sankranti",
            "Holi Status",
            "Janmashtami",
            "Mahashivratri",
            "Navratri",
            "Ram Navmi",
            " Raksha Bandhan",
            "Ganesh Chaturthi",
            "Dussehra",
            "Happy New Year"

    };
    Toolbar toolbar;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The host is cast to NavigationDrawer right after inflation, so this fragment throws
        // ClassCastException under any other activity.
        view=inflater.inflate(R.layout.activity_festival,container,false);

        ((NavigationDrawer)getActivity()).hideAddView(false);
        lvFestival = view.findViewById(R.id.lvFestival);

        mainAdapter=new ListMainAdapter(getActivity(),MENU_NAME);

        lvFestival.setAdapter(mainAdapter);

        // The view passed to the listener shadows the field of the same name and is not used.
        lvFestival.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setStatus(position);

            }
        });
        return view;
    }

    /**
     * Eleven separate if checks for positions 0 to 10. Any other position starts nothing. Every
     * launch uses request code 1, which onActivityResult does not inspect.
     */
    public void setStatus(int position) {

        if (position == 0) {

            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);

            // Example: tapping "Diwali Status" at position 0 sends tableName diwali_mst and title
            // "Diwali Status".
            i.putExtra("tableName", "diwali_mst");
            i.putExtra("title", "Diwali Status");
            startActivityForResult(i,1);

        }

        if (position == 1) {

            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);

            i.putExtra("tableName", "makkar_mst");
            i.putExtra("title", "Makar Sankranti");
            startActivityForResult(i,1);

        }

        if (position == 2) {

            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);

            i.putExtra("tableName", "holi_mst");
            i.putExtra("title", "Holi Status");
            startActivityForResult(i,1);

        }

        if (position == 3) {

            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);

            i.putExtra("tableName", "fes_janmasthami_mst");
            i.putExtra("title", "Janmashtami");
            startActivityForResult(i,1);

        }

        if (position == 4) {

            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);

            i.putExtra("tableName", "fes_mahashivrati_mst");
            i.putExtra("title", "Mahashivratri");
            startActivityForResult(i,1);

        }
        if (position == 5) {

            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);

            i.putExtra("tableName", "fes_navratri_mst");
            i.putExtra("title", "Navratri");
            startActivityForResult(i,1);

        }
        if (position == 6) {

            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);

            // Title extras are set apart from MENU_NAME. Here the label "Ram Navmi" opens with
            // title "Ram Navami", and positions 9 and 10 likewise send "Dashera" and "New Year".
            i.putExtra("tableName", "fes_ram_navmi_mst");
            i.putExtra("title", "Ram Navami");
            startActivityForResult(i,1);

        }
        if (position == 7) {

            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);

            i.putExtra("tableName", "fes_rakhi_mst");
            i.putExtra("title", "Raksha Bandhan");
            startActivityForResult(i,1);

        }
        if (position == 8) {

            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);

            i.putExtra("tableName", "fes_ganesh_mst");
            i.putExtra("title", "Ganesh Chaturthi");
            startActivityForResult(i,1);

        }

        if (position == 9) {

            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);

            // Table names follow no single pattern: some take a fes_ prefix and some do not. Each
            // must match a table in the status database exactly.
            i.putExtra("tableName", "fes_dasera_mst");
            i.putExtra("title", "Dashera");
            startActivityForResult(i,1);

        }
        if (position == 10) {

            Intent i = new Intent(getActivity(), ScreenSlidePagerActivity.class);

            i.putExtra("tableName", "fes_new_year_mst");
            i.putExtra("title", "New Year");
            startActivityForResult(i,1);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("call","on activity result");
        // Any RESULT_OK, whatever the request code, pops the top entry from this fragment's
        // manager.
        if (resultCode == Activity.RESULT_OK) {
            getFragmentManager().popBackStack();
            Log.e("call","on activity result");
        }
    }
}
