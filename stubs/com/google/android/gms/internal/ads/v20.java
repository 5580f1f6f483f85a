/*
 * Stand-in for a type of the Google Mobile Ads SDK that the app.ads classes name.
 */
package com.google.android.gms.internal.ads;

import android.os.IInterface;

/** A remote listener's interface. */
public interface v20 extends IInterface {
}
