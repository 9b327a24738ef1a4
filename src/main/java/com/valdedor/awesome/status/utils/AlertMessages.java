/*
 * Shows an alert on the given context saying the internet is unreachable, with an OK button that
 * only closes the dialog; the context must be able to host a dialog, such as an Activity.
 */
package com.valdedor.awesome.status.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Dialogs that tell the user why something could not be done.
 */
public class AlertMessages {
    Context context;

    public AlertMessages(Context context) {
        this.context = context;
    }

    public void showErrornInConnection() {
        new AlertDialog.Builder(context)
                .setTitle("No internet connection")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton("OK", null)
                .show();
    }
}
