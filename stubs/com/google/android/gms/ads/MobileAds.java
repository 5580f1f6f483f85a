/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: it never has an ad to give.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    /** Nothing to set up: the stand-in holds no ads. */
    public static void initialize(Context context) {
    }
}
