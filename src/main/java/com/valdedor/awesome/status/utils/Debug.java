/*
 * Forwards a message to Android's log at error level under the given tag.
 */
package com.valdedor.awesome.status.utils;

import android.util.Log;

public class Debug {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
