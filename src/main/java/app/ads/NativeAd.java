/*
 * Abstract contract for a native ad: subclasses supply its headline, body, images, icon, call to
 * action, advertiser, rating, store, price, video controller and extras, and the nested listener
 * interface is the callback handed a NativeAd.
 */
package app.ads;

import java.util.List;

@Deprecated
public abstract class NativeAd {

    /**
     * Listener for loaded native ads.
     */
    @Deprecated
    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract String getHeadline();

    public abstract List<AdImage> getImages();

    public abstract String getBody();

    public abstract AdImage getIcon();

    public abstract String getCallToAction();

    public abstract String getAdvertiser();

    public abstract Double getStarRating();

    public abstract String getStore();

    public abstract String getPrice();

    @Deprecated
    public abstract com.google.android.gms.ads.VideoController getVideoController();

    public abstract Object getExtras();
}
