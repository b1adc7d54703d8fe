package com.mitefen.adbrowser;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CompletableFuture;

/** Runs the main looper (where AndroidSchedulers.mainThread() delivers) while the code works on other threads. */
public final class MainThread {

    /** Until the callback has come (10 s at most). */
    public static <T> T await(CompletableFuture<T> result) {
        long end = System.currentTimeMillis() + 10_000;
        while (!result.isDone()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no callback within 10 s");
            spin();
        }
        return result.join();
    }

    /** For a while, for callbacks that must not come. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) spin();
    }

    private static void spin() {
        ShadowLooper.idleMainLooper();
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
