package com.valdedor.awesome.status;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valdedor.awesome.status.WhastAppStatus.NavigationDrawer;
import com.valdedor.awesome.status.utils.PreferenceManager;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Starts the app as Android does and waits for the work that it hands to other threads. */
public class TestApp {

    /** Starts the launcher activity and waits until Main has copied the bundled database. */
    public static NavigationDrawer start() throws Exception {
        NavigationDrawer activity = Robolectric.buildActivity(NavigationDrawer.class).setup().get();
        waitFor(() -> PreferenceManager.getStatus() == 25);
        return activity;
    }

    /** Runs the main looper until done is true, for at most ten seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
