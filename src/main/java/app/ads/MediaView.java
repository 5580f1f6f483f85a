/*
 * A FrameLayout whose media-content and image-scale-type setters have empty bodies, so calling
 * them leaves the view unchanged.
 */
package app.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

@Deprecated
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public void setMediaContent(com.google.android.gms.ads.MediaContent mediaContent) {
    }

    public void setImageScaleType(ImageView.ScaleType imageScaleType) {
    }
}
