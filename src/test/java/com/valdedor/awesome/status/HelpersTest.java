/*
 * Checks the static helpers in one test. It covers email validation, the names and order of the
 * categories, and the font and connectivity lookups on a running NewStatusActivity. It also checks
 * that SDK16 posts a runnable to the main thread and that PreferenceManager.resetAll restores the
 * defaults.
 */
package com.valdedor.awesome.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.valdedor.awesome.status.WhastAppStatus.NewStatusActivity;
import com.valdedor.awesome.status.model.Category;
import com.valdedor.awesome.status.pinchzoom.SDK16;
import com.valdedor.awesome.status.utils.PreferenceManager;
import com.valdedor.awesome.status.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void publicHelpers() throws Exception {
        // Dots and hyphens in the domain pass, while a space in the local part and a domain with
        // no dot fail.
        assertTrue(Utils.isValidEmailAddress("some.one@mail.example.com"));
        assertTrue(Utils.isValidEmailAddress("some.one@my-mail.example.com"));
        assertFalse(Utils.isValidEmailAddress("some one@example.com"));
        assertFalse(Utils.isValidEmailAddress("someone@example"));

        List<String> names = new ArrayList<>();
        for (Category category : Utils.getCategoryList()) {
            names.add(category.categoryName);
        }
        // List equality compares element by element, so reordering or renaming a category makes
        // this fail.
        assertEquals(List.of("Good Morning", "Love", "Best", "Funny", "Sad", "Motivation", "Attitude", "Cool",
                "Good Night"), names);

        Activity activity = Robolectric.buildActivity(NewStatusActivity.class).setup().get();
        assertNotNull(Utils.getAwesomeFont(activity));
        assertTrue(Utils.isInternetConnected(activity));
        AtomicBoolean ran = new AtomicBoolean();
        View view = activity.findViewById(R.id.lvlistNewMessage);
        // The runnable runs only when the main looper is pumped, which waitFor does until the flag
        // is set or ten seconds pass.
        SDK16.postOnAnimation(view, () -> ran.set(true));
        TestApp.waitFor(ran::get);

        PreferenceManager.setRate(7);
        PreferenceManager.setHint(true);
        PreferenceManager.setStatus(25);
        // Whatever was set before, resetAll brings back the values checked below: rate 1, hint
        // false, status 20.
        PreferenceManager.resetAll();
        assertEquals(1, PreferenceManager.getRate());
        assertFalse(PreferenceManager.isHint());
        assertEquals(20, PreferenceManager.getStatus());
    }
}
