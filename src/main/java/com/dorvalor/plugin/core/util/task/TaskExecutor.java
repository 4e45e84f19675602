package com.dorvalor.plugin.core.util.task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs the plug-in's work, in the order it is handed in, on one background thread.
 */
public class TaskExecutor {

    private static TaskExecutor instance;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "dorvalor-task");
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void execute(Runnable r) {
        executor.execute(r);
    }

    public void executeDelayed(Runnable r, long delayMs) {
        executor.schedule(r, delayMs, TimeUnit.MILLISECONDS);
    }
}
