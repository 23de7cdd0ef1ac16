package com.drarovex.utils;

import android.os.Handler;
import android.os.HandlerThread;

public class ThreadUtils {
    private static Handler sGlHandler;

    /**
     * Runs the task, in order with the others, on the one thread kept for GL work.
     */
    public static synchronized void runOnGlThread(Runnable task) {
        // The thread is made on the first call and never quit; synchronized keeps two first calls
        // from making two threads.
        if (sGlHandler == null) {
            HandlerThread thread = new HandlerThread("GLThread");
            thread.start();
            sGlHandler = new Handler(thread.getLooper());
        }
        sGlHandler.post(task);
    }
}
