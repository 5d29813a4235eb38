// Stand-in for playerbase 3.x (not served here): the library's log, written to android.util.Log.
package com.kk.taurus.playerbase.log;

import android.util.Log;

public final class PLog {
    private PLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
