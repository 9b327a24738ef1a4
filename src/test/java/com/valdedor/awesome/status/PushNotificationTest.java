/*
 * Sends push-like intents to NotificationExtenderBareBonesExample and checks that each becomes a
 * row in new_status. It also drives NewStatusSlidActivity over rows inserted directly and calls
 * the OneSignal open handler. Every helper reaches the app database through a new MyDatabase on
 * the Robolectric application. deliver waits until new_status is non-empty, so the assertions on
 * get(0) assume the table started empty.
 */
package com.valdedor.awesome.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.onesignal.OneSignal;
import com.valdedor.awesome.status.DataBase.MyDatabase;
import com.valdedor.awesome.status.DataBase.NewStatus;
import com.valdedor.awesome.status.Receiver.NotificationExtenderBareBonesExample;
import com.valdedor.awesome.status.WhastAppStatus.NewStatusActivity;
import com.valdedor.awesome.status.WhastAppStatus.NewStatusSlidActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    /**
     * JUnit creates this folder before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds a new MyDatabase and queries again on every call, so polling through this method
     * always sees the latest rows.
     */
    private static List<NewStatus> newStatuses() {
        return new MyDatabase(RuntimeEnvironment.getApplication()).getNewStatus("new_status");
    }

    /**
     * Null title or bigPicture are passed as null extras, which the second test uses for a bare
     * message. startCommand(0, 1) delivers the intent with flags 0 and start id 1.
     */
    private static void deliver(String title, String message, String bigPicture) throws Exception {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), NotificationExtenderBareBonesExample.class)
                .putExtra("title", title).putExtra("message", message).putExtra("bigPicture", bigPicture);
        Robolectric.buildService(NotificationExtenderBareBonesExample.class, push).create().startCommand(0, 1);
        // The row is written after startCommand returns, so this polls and fails after ten seconds
        // if it never shows up.
        TestApp.waitFor(() -> !newStatuses().isEmpty());
    }

    /**
     * Searches only the pages the ViewPager has created as children. With the default offscreen
     * limit of one, a pager on item 1 of 3 has all three pages built.
     */
    private static View page(ViewPager pager, String message) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (message.equals(((TextView) page.findViewById(R.id.tvMessage)).getText().toString())) {
                return page;
            }
        }
        throw new AssertionError("no page shows " + message);
    }

    @Test
    public void notificationLandsInNewStatus() throws Exception {
        // Starting the app first waits until the bundled database has been copied, so the row is
        // read from the database the app uses afterwards.
        TestApp.start();
        deliver("Hello", "A new status", "http://127.0.0.1/picture.png");

        // get(0) assumes the delivered notification is the only row in new_status.
        NewStatus status = newStatuses().get(0);
        assertEquals("A new status", status.message);
        assertEquals("Hello", status.title);
        assertEquals("http://127.0.0.1/picture.png", status.image);
    }

    @Test
    public void notificationBeforeTheFirstStartLandsInNewStatus() throws Exception {
        // No TestApp.start here, so the notification arrives before the app has run once, and the
        // row must still be stored.
        deliver(null, "Early status", null);

        assertEquals("Early status", newStatuses().get(0).message);
    }

    @Test
    public void newStatusPagerOpensAtPosAndShowsTitleAndImage() throws Exception {
        TestApp.start();
        File picture = folder.newFile("picture.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        MyDatabase db = new MyDatabase(RuntimeEnvironment.getApplication());
        // Three rows make position 1 have a page on each side, and only the middle row has a title
        // and an image.
        db.insertNewStatus("oldest", null, null);
        db.insertNewStatus("middle", "Middle title", "file://" + picture.getAbsolutePath());
        db.insertNewStatus("newest", null, null);

        NewStatusSlidActivity activity = Robolectric.buildActivity(NewStatusSlidActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewStatusSlidActivity.class).putExtra("pos", 1)).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // The "pos" extra sets the pager's starting item.
        assertEquals(1, pager.getCurrentItem());
        View middle = page(pager, "middle");
        assertEquals("Middle title", ((TextView) middle.findViewById(R.id.tvTitle)).getText().toString());
        ImageView image = (ImageView) middle.findViewById(R.id.ivImage);
        // The image is decoded after the page is built, so this polls until ivImage holds a
        // drawable.
        TestApp.waitFor(() -> image.getDrawable() != null);
        // The newest row has no title, so its page keeps tvTitle hidden.
        assertEquals(View.GONE, page(pager, "newest").findViewById(R.id.tvTitle).getVisibility());

        // Copy and favorite act on the current page, so the clipboard holds "middle" and the
        // favorite table gains a row.
        shadowOf(activity).clickMenuItem(R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("middle", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(activity).clickMenuItem(R.id.favorite);
        assertTrue(new MyDatabase(RuntimeEnvironment.getApplication()).open().getData("favorite").moveToFirst());
    }

    @Test
    public void openedNotificationStartsNewStatusAsANewTask() {
        // The handler must already be registered when the app starts; the test calls it directly
        // instead of simulating a tap on a notification.
        assertNotNull(OneSignal.notificationOpenedHandler);
        OneSignal.notificationOpenedHandler.notificationOpened("A new status", null, false);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewStatusActivity.class.getName(), started.getComponent().getClassName());
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from outside an activity
        // context, and the mask checks only that bit.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
