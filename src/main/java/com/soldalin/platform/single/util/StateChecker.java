/*
 * Holds one global busy flag; volatile makes a write from the dispatcher thread visible to readers
 * on other threads.
 */
package com.soldalin.platform.single.util;

public class StateChecker {
    private static volatile boolean busy = false;

    public static boolean isBusy() {
        return busy;
    }

    public static void setBusy(boolean busy) {
        StateChecker.busy = busy;
    }
}
