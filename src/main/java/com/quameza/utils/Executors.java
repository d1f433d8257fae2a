package com.quameza.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executors of the application: disk work runs off the main thread, main posts to the main thread.
 */
public class Executors {

    private static Executors instance;

    private final Executor disk = java.util.concurrent.Executors.newSingleThreadExecutor();

    private final Executor main = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public static synchronized Executors getInstance() {
        if (instance == null) {
            instance = new Executors();
        }
        return instance;
    }

    public Executor disk() {
        return disk;
    }

    public Executor main() {
        return main;
    }
}
