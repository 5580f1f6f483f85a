package ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import crs.calculator.app.ads.TemplateView;

/**
 * The ad step that every navigation and save goes through, and the native ad of a screen.
 */
public final class AdLoader {
    private static final String INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static final String NATIVE_AD_UNIT_ID = "YOUR_NATIVE_AD_UNIT_ID";

    private static InterstitialAd interstitial;

    /**
     * Shows the loaded interstitial and runs next once it is closed; with none loaded, next runs at
     * once. Either way the following interstitial is requested.
     */
    public static void load(Activity activity, Runnable next) {
        InterstitialAd ad = interstitial;
        interstitial = null;
        if (ad == null) {
            next.run();
        } else {
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    next.run();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(String error) {
                    next.run();
                }
            });
            ad.show(activity);
        }
        InterstitialAd.load(activity, INTERSTITIAL_AD_UNIT_ID, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd loaded) {
                        interstitial = loaded;
                    }
                });
    }

    /**
     * Requests a native ad for the template; the frame is hidden when none comes.
     */
    public void loadNativeAd(Activity activity, TemplateView template, FrameLayout frame) {
        new com.google.android.gms.ads.AdLoader.Builder(activity, NATIVE_AD_UNIT_ID)
                .forNativeAd(ad -> {
                    template.setNativeAd(ad);
                    frame.setVisibility(View.VISIBLE);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(String error) {
                        frame.setVisibility(View.GONE);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
