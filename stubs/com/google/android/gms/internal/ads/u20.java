/*
 * Stand-in for a type of the Google Mobile Ads SDK that the app.ads classes name.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;

/** Turns a binder into v20; asBinder gives that binder back. */
public final class u20 {

    private u20() {
    }

    public static v20 z5(IBinder binder) {
        return () -> binder;
    }
}
