// Stand-in for the host messenger's Application class: keeps the application context that the code reads.
package org.telegram.messenger;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ApplicationLoader extends Application {

    public static volatile Context applicationContext;
    public static volatile Handler applicationHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        applicationHandler = new Handler(Looper.getMainLooper());
    }
}
