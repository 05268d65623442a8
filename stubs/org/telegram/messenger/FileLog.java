// Stand-in for the host's FileLog: writes errors to the Android log and adds them to the app's log file.
package org.telegram.messenger;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileLog {

    private static final String TAG = "tmessages";

    /** The app's log file, under its files folder. */
    public static File getLogFile() {
        return new File(ApplicationLoader.applicationContext.getFilesDir(), "logs/app.log");
    }

    public static void e(Throwable e) {
        Log.e(TAG, "", e);
        if (ApplicationLoader.applicationContext == null) {
            return;
        }
        // Each error is written at once on the caller's thread, while the host's FileLog writes on
        // its own queue.
        File file = getLogFile();
        file.getParentFile().mkdirs();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        synchronized (FileLog.class) {
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(time + " E " + Log.getStackTraceString(e));
            } catch (IOException ignored) {
            }
        }
    }
}
