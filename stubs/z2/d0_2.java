/*
 * Stand-in for a type of the Google Mobile Ads SDK that the app.ads classes name.
 */
package z2;

import android.os.IInterface;

/** A remote delegate's interface. */
public interface d0_2 extends IInterface {
}
