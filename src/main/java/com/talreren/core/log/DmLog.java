/*
 * Passes tag and message unchanged to Android's Log at info or error level.
 */
package com.talreren.core.log;

import android.util.Log;

public final class DmLog {
    private DmLog() {}

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
