/*
 * Stand-in for a type of the Google Mobile Ads SDK that the app.ads classes name.
 */
package z2;

import android.os.IBinder;

/** Turns a binder into d0_2; asBinder gives that binder back. */
public final class c0_2 {

    private c0_2() {
    }

    public static d0_2 z5(IBinder binder) {
        return () -> binder;
    }
}
