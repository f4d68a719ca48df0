/*
 * Provides until, which alternates draining the main looper with checking a condition, so results
 * that other threads post back run between checks.
 */
package com.teltefen.mama;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the main looper while background work (HTTP to the backend stand-in) answers. */
public final class Waits {

    private Waits() {
    }

    public static void until(BooleanSupplier condition) {
        // The deadline is wall-clock time, not the looper's clock, because background threads
        // answer in real time. Each pass drains, checks and then sleeps 20 ms, so a condition that
        // is already true returns after one drain.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached in 30 s");
    }
}
