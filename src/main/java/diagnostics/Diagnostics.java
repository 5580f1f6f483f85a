package diagnostics;

import android.util.Log;

/**
 * Diagnostic lines in the Android log.
 */
public final class Diagnostics {

    private Diagnostics() {
    }

    /**
     * Notes that a scheduler is being created, and on which thread.
     */
    public static void check() {
        Log.d("Diagnostics", "creating a scheduler on thread " + Thread.currentThread().getName());
    }
}
