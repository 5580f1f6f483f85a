/*
 * A FrameLayout that holds one TextView created in its constructor; each setNativeAd call replaces
 * that view's text with the ad's headline.
 */
package crs.calculator.app.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.NativeAd;

/**
 * Holds a native ad in the screens' layouts: shows its headline.
 */
public class TemplateView extends FrameLayout {
    private final TextView headline;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headline = new TextView(context);
        addView(headline);
    }

    public void setNativeAd(NativeAd ad) {
        headline.setText(ad.getHeadline());
    }
}
