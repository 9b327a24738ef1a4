/*
 * Application subclass that opens the app's private preferences at startup and exposes static
 * getters and setters over them. It also registers a OneSignal handler so that an opened
 * notification launches NewStatusActivity. The static preferences and editor are assigned only in
 * onCreate, so every static accessor depends on onCreate having run first. Each setter commits
 * synchronously through the one shared editor.
 */
package com.valdedor.awesome.status.utils;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.valdedor.awesome.status.WhastAppStatus.NewStatusActivity;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class PreferenceManager extends Application {
    /**
     * Shared by all static methods; null until onCreate assigns them.
     */
    static SharedPreferences preferences;
    static SharedPreferences.Editor prefEditor;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences("Awesome_status", MODE_PRIVATE);
        prefEditor = preferences.edit();
        prefEditor.commit();

        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new ExampleNotificationOpenedHandler()).init();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static void setRate(int rate) {
        prefEditor.putInt("rate", rate);
        prefEditor.commit();
    }

    public static int getRate() {
        // Reads 1 when no rate has been stored yet or after resetAll.
        return preferences.getInt("rate", 1);
    }

    public static void setHint(boolean hint) {
        prefEditor.putBoolean("hint", hint);
        prefEditor.commit();
    }

    public static boolean isHint() {
        return preferences.getBoolean("hint", false);
    }

    public static void setStatus(int status) {
        prefEditor.putInt("status", status);
        prefEditor.commit();
    }

    public static int getStatus() {
        // Reads 20 when no status has been stored yet or after resetAll.
        return preferences.getInt("status", 20);
    }

    public static void resetAll() {
        // Removes every key, so rate, hint and status afterwards read back their defaults of 1,
        // false and 20.
        prefEditor.clear();
        prefEditor.commit();
    }

    // Opens the new status screen when a push notification is tapped
    private class ExampleNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(String message, JSONObject additionalData, boolean isActive) {


            Intent i = new Intent(getApplicationContext(), NewStatusActivity.class);
            // Required because the activity is started from the application context rather than
            // from an activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(i);


        }
    }
}
