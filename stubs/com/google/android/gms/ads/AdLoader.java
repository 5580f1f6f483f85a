/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: it never has an ad to give.
 */
package com.google.android.gms.ads;

import android.content.Context;

import app.ads.NativeAd;

public final class AdLoader {
    private final AdListener listener;

    private AdLoader(AdListener listener) {
        this.listener = listener;
    }

    /** No ad comes: the listener hears at once that none loaded. */
    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad("No ad to give");
        }
    }

    public static final class Builder {
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
