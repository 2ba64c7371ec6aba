package com.vellefen.eresept;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until what background threads (Volley, Picasso) deliver there has come.
 */
public final class TestLooper {

    private TestLooper() {
    }

    public static void await(final BooleanSupplier condition) {
        for (int tries = 0; !condition.getAsBoolean(); tries++) {
            assertTrue("timed out", tries < 2000);
            // Picasso batches its results with a delay: the clock is moved on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
