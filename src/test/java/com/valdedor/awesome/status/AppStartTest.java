/*
 * Launches NavigationDrawer under Robolectric and checks its first screen: the Dashboard title,
 * ten tiles in the dashboard grid, and a drawer list with one header and eleven entries.
 */
package com.valdedor.awesome.status;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valdedor.awesome.status.WhastAppStatus.NavigationDrawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsToTheDashboard() {
        NavigationDrawer activity = Robolectric.buildActivity(NavigationDrawer.class).setup().get();

        assertEquals("Dashboard", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(10, ((GridView) activity.findViewById(R.id.gvDashboard)).getAdapter().getCount());
        ListView drawer = (ListView) activity.findViewById(R.id.RecyclerView);
        // ListView.getCount includes header views, so the header is subtracted to count only the
        // drawer entries.
        assertEquals(1, drawer.getHeaderViewsCount());
        assertEquals(11, drawer.getCount() - drawer.getHeaderViewsCount());
    }
}
