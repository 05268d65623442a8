// Stand-in for the host's FileLog: writes errors to the Android log.
package org.telegram.messenger;

import android.util.Log;

public class FileLog {

    private static final String TAG = "tmessages";

    public static void e(Throwable e) {
        Log.e(TAG, "", e);
    }
}
