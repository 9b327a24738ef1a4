/*
 * Drives the text-status screens under Robolectric: the first-start database copy, the rate
 * prompt, drawer and dashboard navigation, the pager activities with their menu actions, and
 * MyDatabase favourites. Small helpers build pager intents and read the shown title, the current
 * content fragment and the favourite rows. Another helper clicks a list position and returns the
 * intent it started. Most tests call TestApp.start first so the bundled database is present before
 * any table is read.
 */
package com.valdedor.awesome.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valdedor.awesome.status.DataBase.MyDatabase;
import com.valdedor.awesome.status.Fragment.BollywoodActivity;
import com.valdedor.awesome.status.Fragment.FestivalActivity;
import com.valdedor.awesome.status.Fragment.GratingActivity;
import com.valdedor.awesome.status.Fragment.GujaratiActivity;
import com.valdedor.awesome.status.Fragment.HindiActivity;
import com.valdedor.awesome.status.Fragment.Main;
import com.valdedor.awesome.status.Fragment.MainActivity;
import com.valdedor.awesome.status.WhastAppStatus.NavigationDrawer;
import com.valdedor.awesome.status.WhastAppStatus.NewStatusActivity;
import com.valdedor.awesome.status.WhastAppStatus.SaveImageActivity;
import com.valdedor.awesome.status.WhastAppStatus.ScreenSlideGujPagerActivity;
import com.valdedor.awesome.status.WhastAppStatus.ScreenSlidePagerActivity;
import com.valdedor.awesome.status.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextStatusTest {

    /**
     * The pager activities take the table to page through from "tableName" and the heading from
     * "title".
     */
    private static Intent pagerIntent(Class<? extends Activity> pager, String table, String title) {
        return new Intent(RuntimeEnvironment.getApplication(), pager)
                .putExtra("tableName", table).putExtra("title", title);
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString();
    }

    /**
     * Gives the fragment now in content_frame, where the drawer and the dashboard tiles place
     * their screens.
     */
    private static Fragment content(NavigationDrawer activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Clicks the list's position and gives the intent that it started, of the given screen. */
    private static Intent started(Activity activity, AdapterView<?> list, int position, Class<?> screen) {
        // A null view still fires the list's item click listener with this position and id.
        // getNextStartedActivity takes the oldest unread started intent, so an intent left unread
        // by an earlier click would be returned here instead.
        list.performItemClick(null, position, position);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Reads every row of the favorite table and takes column index 1 as the message, closing the
     * cursor and the database before returning.
     */
    private static List<String> favourites() {
        MyDatabase db = new MyDatabase(RuntimeEnvironment.getApplication()).open();
        List<String> messages = new ArrayList<>();
        Cursor cursor = db.getData("favorite");
        while (cursor.moveToNext()) {
            messages.add(cursor.getString(1));
        }
        cursor.close();
        db.close();
        return messages;
    }

    /**
     * Clicks the copy menu item and reads back the clipboard, which is how these tests find out
     * the message of the current page.
     */
    private static String copy(Activity pager) {
        shadowOf(pager).clickMenuItem(R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) pager.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * getCreatedFromResId gives the drawable resource the icon was built from, which tells
     * ic_favorite from ic_favorited.
     */
    private static int favouriteIcon(Activity pager) {
        Toolbar toolbar = (Toolbar) pager.findViewById(R.id.toolbar);
        return shadowOf(toolbar.getMenu().findItem(R.id.favorite).getIcon()).getCreatedFromResId();
    }

    @Test
    public void firstStartCopiesTheBundledDatabase() throws Exception {
        TestApp.start();

        MyDatabase db = new MyDatabase(RuntimeEnvironment.getApplication()).open();
        Cursor cursor = db.getData("love_mst");
        // The bundled database holds three love_mst rows, so a count of three shows the copy took
        // place.
        assertEquals(3, cursor.getCount());
        cursor.close();
        db.close();
    }

    @Test
    public void laterStartsKeepTheDatabase() throws Exception {
        TestApp.start();
        // insertStatus writes to the favorite table, which favourites reads back below.
        new MyDatabase(RuntimeEnvironment.getApplication()).insertStatus("kept");

        // A second launch must not copy the bundled database over the saved row. There is no
        // condition to poll, so the fixed sleep gives any background copy time to finish before
        // the check.
        Robolectric.buildActivity(NavigationDrawer.class).setup();
        Thread.sleep(500);

        assertEquals(List.of("kept"), favourites());
    }

    /** Starts the app that many times and gives the rate prompt that the last start showed. */
    private static AlertDialog startTimes(int starts) {
        // Clears the recorded dialogs so that only these starts count. The null check before each
        // start shows that no earlier start in the loop brought up a prompt.
        ShadowDialog.reset();
        for (int start = 1; start <= starts; start++) {
            assertNull(ShadowDialog.getLatestDialog());
            Robolectric.buildActivity(NavigationDrawer.class).setup();
        }
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void ratePromptShowsEveryFifthCountUntilNever() throws Exception {
        // The counter starts at 1, so the 4th start takes it to 5.
        AlertDialog prompt = startTimes(4);
        assertTrue(prompt.isShowing());
        // After the negative button, the prompt comes back on the fifth further start.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        startTimes(5).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // waitFor with a condition that is already true skips its loop and just runs the main
        // looper's pending work once; the later calls of this form do the same.
        TestApp.waitFor(() -> true);
        // After the neutral button, five more starts bring up no dialog at all.
        assertNull(startTimes(5));
    }

    @Test
    public void rateNowOpensTheStoreOrElseTheBrowser() throws Exception {
        NavigationDrawer activity = Robolectric.buildActivity(NavigationDrawer.class).setup().get();
        activity.openRateDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> true);
        // With nothing registered to resolve intents, the market link is started as is, and the
        // positive button stores rate 30.
        assertEquals("market://details?id=com.valdedor.awesome.status",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(30, PreferenceManager.getRate());

        // Back to rate 1, then a browser is registered only for the web link. checkActivities
        // makes starting an unresolvable intent throw, so the market link fails and the web link
        // is started instead.
        PreferenceManager.resetAll();
        String browserLink = "http://play.google.com/store/apps/details?id=com.valdedor.awesome.status";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(browserLink)), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.openRateDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> true);
        assertEquals(browserLink, shadowOf(activity).getNextStartedActivity().getDataString());
        // The browser fallback leaves rate at its reset value of 1, not 30.
        assertEquals(1, PreferenceManager.getRate());
    }

    @Test
    public void drawerEntriesOpenTheirScreens() throws Exception {
        NavigationDrawer activity = TestApp.start();
        ListView drawer = (ListView) activity.findViewById(R.id.RecyclerView);
        // Each row holds a drawer entry index, the fragment it should show and the expected title.
        // Drawer titles can differ from tile titles, for example "Gujarati" here against "Gujarati
        // Status". The last row returns to the Dashboard.
        Object[][] fragments = {
                {2, MainActivity.class, "English Status"}, {3, HindiActivity.class, "Hindi Status"},
                {4, GujaratiActivity.class, "Gujarati"}, {5, BollywoodActivity.class, "Bollywood"},
                {7, FestivalActivity.class, "Festival"}, {8, GratingActivity.class, "Wishes Status"},
                {0, Main.class, "Dashboard"}};
        for (Object[] entry : fragments) {
            int position = (Integer) entry[0];
            // The header takes the list's position 0.
            drawer.performItemClick(null, position + 1, position + 1);
            TestApp.waitFor(() -> true);
            assertEquals(entry[1], content(activity).getClass());
            assertEquals(entry[2], title(activity));
        }

        // started passes positions unchanged, so the header offset is already included here: list
        // position 7 is entry 6, 10 is entry 9, 11 is entry 10 and 2 is entry 1.
        assertEquals("girls_boys_status",
                started(activity, drawer, 7, ScreenSlidePagerActivity.class).getStringExtra("tableName"));
        assertEquals("favorite",
                started(activity, drawer, 10, ScreenSlideGujPagerActivity.class).getStringExtra("tableName"));
        started(activity, drawer, 11, SaveImageActivity.class);
        started(activity, drawer, 2, NewStatusActivity.class);
        // Opening new statuses from the drawer also finishes NavigationDrawer.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dashboardTilesOpenTheirScreens() throws Exception {
        NavigationDrawer activity = TestApp.start();
        // The grid has no header, so tile positions are used directly. Tiles 5, 8, 9 and 0 start
        // activities and are checked after the loop.
        Object[][] fragments = {
                {1, MainActivity.class, "English Status"}, {2, HindiActivity.class, "Hindi Status"},
                {3, GujaratiActivity.class, "Gujarati Status"}, {4, BollywoodActivity.class, "Bollywood Status"},
                {6, FestivalActivity.class, "Festival Status"}, {7, GratingActivity.class, "Wishes Status"}};
        for (Object[] tile : fragments) {
            int position = (Integer) tile[0];
            ((GridView) activity.findViewById(R.id.gvDashboard)).performItemClick(null, position, position);
            TestApp.waitFor(() -> true);
            assertEquals(tile[1], content(activity).getClass());
            assertEquals(tile[2], title(activity));
            // Pops the tile's fragment so that the next click lands on the dashboard grid again.
            activity.getSupportFragmentManager().popBackStackImmediate();
        }

        GridView grid = (GridView) activity.findViewById(R.id.gvDashboard);
        assertEquals("girls_boys_status",
                started(activity, grid, 5, ScreenSlidePagerActivity.class).getStringExtra("tableName"));
        assertEquals("My Favorite", started(activity, grid, 8, ScreenSlideGujPagerActivity.class).getStringExtra("title"));
        started(activity, grid, 9, SaveImageActivity.class);
        started(activity, grid, 0, NewStatusActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void categoryRowOpensThePagerAndHomePopsTheList() throws Exception {
        NavigationDrawer activity = TestApp.start();
        ((GridView) activity.findViewById(R.id.gvDashboard)).performItemClick(null, 1, 1);
        TestApp.waitFor(() -> true);
        ((ListView) activity.findViewById(R.id.lvEnglish)).performItemClick(null, 8, 8);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("love_mst", request.getStringExtra("tableName"));
        assertEquals("Love Status", request.getStringExtra("title"));

        // The captured request is used to launch the pager just as the real start would.
        ScreenSlidePagerActivity pager = Robolectric.buildActivity(ScreenSlidePagerActivity.class, request).setup().get();
        assertEquals("Love Status", title(pager));
        pager.findViewById(R.id.ivHome).performClick();
        assertTrue(pager.isFinishing());
        // Tapping ivHome finishes the pager with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(pager).getResultCode());

        // Feeding RESULT_OK back to the drawer empties the back stack and shows Main again.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        TestApp.waitFor(() -> true);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(Main.class, content(activity).getClass());
    }

    @Test
    public void homeAfterTwoDrawerListsKeepsTheShownList() throws Exception {
        NavigationDrawer activity = TestApp.start();
        ListView drawer = (ListView) activity.findViewById(R.id.RecyclerView);
        // English, then Hindi; the header takes the list's position 0.
        for (int position : new int[]{3, 4}) {
            drawer.performItemClick(null, position, position);
            TestApp.waitFor(() -> true);
        }
        ((ListView) activity.findViewById(R.id.lvHindi)).performItemClick(null, 0, 0);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;

        // After a list opened from the drawer, the same RESULT_OK keeps the Hindi list shown
        // instead of returning to Main.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        TestApp.waitFor(() -> true);
        assertEquals(HindiActivity.class, content(activity).getClass());
    }

    @Test
    public void pagerShowsNewestFirstAndMoves() throws Exception {
        TestApp.start();
        Activity pager = Robolectric.buildActivity(ScreenSlidePagerActivity.class,
                pagerIntent(ScreenSlidePagerActivity.class, "love_mst", "Love Status")).setup().get();

        // The three bundled love_mst rows give three pages, and the pager starts on "Love is all
        // we need.".
        assertEquals(3, ((ViewPager) pager.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals("Love is all we need.", copy(pager));
        // ivNext moves one page on and ivPrivious moves back, which copy confirms through the
        // clipboard.
        pager.findViewById(R.id.ivNext).performClick();
        assertEquals("Every day with you is a gift.", copy(pager));
        pager.findViewById(R.id.ivPrivious).performClick();
        assertEquals("Love is all we need.", copy(pager));
    }

    @Test
    public void favouriteTogglesAndMyFavoriteListsIt() throws Exception {
        TestApp.start();
        Activity pager = Robolectric.buildActivity(ScreenSlidePagerActivity.class,
                pagerIntent(ScreenSlidePagerActivity.class, "love_mst", "Love Status")).setup().get();
        // The first message is not yet a favourite, so the plain icon shows.
        assertEquals(R.drawable.ic_favorite, favouriteIcon(pager));

        // The first toggle saves the current message to the favorite table and switches the icon.
        shadowOf(pager).clickMenuItem(R.id.favorite);
        assertEquals(List.of("Love is all we need."), favourites());
        assertEquals(R.drawable.ic_favorited, favouriteIcon(pager));

        Activity myFavorite = Robolectric.buildActivity(ScreenSlideGujPagerActivity.class,
                pagerIntent(ScreenSlideGujPagerActivity.class, "favorite", "My Favorite")).setup().get();
        // The favorite table opened in ScreenSlideGujPagerActivity pages through the single saved
        // message.
        assertEquals(1, ((ViewPager) myFavorite.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals("Love is all we need.", copy(myFavorite));

        // Empties guj_sad_mst directly through SQLite so that pager opens with no pages. Its
        // favorite item must then neither fail nor add a row.
        SQLiteDatabase.openDatabase(pager.getDatabasePath("status").getPath(), null, SQLiteDatabase.OPEN_READWRITE)
                .delete("guj_sad_mst", null, null);
        Activity empty = Robolectric.buildActivity(ScreenSlideGujPagerActivity.class,
                pagerIntent(ScreenSlideGujPagerActivity.class, "guj_sad_mst", "Sad")).setup().get();
        assertEquals(R.drawable.ic_favorite, favouriteIcon(empty));
        shadowOf(empty).clickMenuItem(R.id.favorite);
        assertEquals(List.of("Love is all we need."), favourites());

        // Toggling again on the original pager removes the favourite and restores the plain icon.
        shadowOf(pager).clickMenuItem(R.id.favorite);
        assertEquals(List.of(), favourites());
        assertEquals(R.drawable.ic_favorite, favouriteIcon(pager));
    }

    @Test
    public void shareSendsTheMessageWithTheStoreLink() throws Exception {
        TestApp.start();
        Activity pager = Robolectric.buildActivity(ScreenSlidePagerActivity.class,
                pagerIntent(ScreenSlidePagerActivity.class, "love_mst", "Love Status")).setup().get();

        shadowOf(pager).clickMenuItem(R.id.share);
        // Share starts a chooser that wraps the send intent. Its text is the message, then a
        // space, a newline, a space and the store link.
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Love is all we need. \n https://play.google.com/store/apps/details?id=com.valdedor.awesome.status",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void handHintShowsUntilTappedOnce() throws Exception {
        TestApp.start();
        Intent intent = pagerIntent(ScreenSlidePagerActivity.class, "love_mst", "Love Status");
        Activity first = Robolectric.buildActivity(ScreenSlidePagerActivity.class, intent).setup().get();
        View hint = first.findViewById(R.id.llhint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        // One tap hides the hint, and the hidden state lasts: a second launch of the pager opens
        // with the hint already GONE.
        hint.performClick();
        assertEquals(View.GONE, hint.getVisibility());

        Activity second = Robolectric.buildActivity(ScreenSlidePagerActivity.class, intent).setup().get();
        assertEquals(View.GONE, second.findViewById(R.id.llhint).getVisibility());
    }

    @Test
    public void deleteRemovesEveryDuplicate() {
        // insertStatus stores duplicates, and deleting by message removes every row with that
        // text, not only one.
        MyDatabase db = new MyDatabase(RuntimeEnvironment.getApplication());
        db.insertStatus("twice");
        db.insertStatus("twice");
        db.insertStatus("once");

        db.delete("twice");

        assertEquals(List.of("once"), favourites());
    }

    @Test
    public void emptyNewStatusTableGivesAnEmptyList() {
        // With no TestApp.start the table has no rows, and getNewStatus returns an empty list
        // rather than null.
        assertTrue(new MyDatabase(RuntimeEnvironment.getApplication()).getNewStatus("new_status").isEmpty());
    }
}
