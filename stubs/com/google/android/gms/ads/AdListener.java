/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: it never has an ad to give.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(String error) {
    }
}
