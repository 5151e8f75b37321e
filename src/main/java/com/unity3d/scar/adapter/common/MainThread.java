package com.unity3d.scar.adapter.common;

import android.os.Handler;
import android.os.Looper;

public class MainThread {
    /** Runs the work on the main thread. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
