// Stand-in for the host's DispatchQueue: a named queue of tasks. The stand-in's storage and search are in memory, so the
// tasks run in order on the app's main thread, each when its delay has passed.
package org.telegram.messenger;

import android.os.Handler;
import android.os.Looper;

public class DispatchQueue {

    public final String name;
    /**
     * The host's DispatchQueue is a thread of its own; every task here runs on the main looper
     * instead.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DispatchQueue(String name) {
        this.name = name;
    }

    public void postRunnable(Runnable runnable) {
        postRunnable(runnable, 0);
    }

    public void postRunnable(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    public void cancelRunnable(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
