/*
 * Runs submitted tasks one at a time, in submission order, on one shared background thread, and
 * keeps StateChecker's busy flag true while each task runs so other code can tell work is under
 * way.
 */
package com.soldalin.platform.single.dispatch;

import com.soldalin.platform.single.util.StateChecker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ActionDispatcher {
    private static final ActionDispatcher instance = new ActionDispatcher();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static ActionDispatcher getInstance() {
        return instance;
    }

    public void dispatch(Runnable task) {
        worker.execute(() -> {
            StateChecker.setBusy(true);
            try {
                task.run();
            } finally {
                // The flag is cleared in finally, so a task that throws still leaves it false for
                // the next check.
                StateChecker.setBusy(false);
            }
        });
    }
}
