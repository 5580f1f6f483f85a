package app.ads;

import com.google.android.gms.ads.VideoOptions;

/**
 * Immutable options for a native ad request. Instances come only from Builder.build().
 */
@Deprecated
public final class AdOptions {

    private final boolean startMuted;

    private final int imageOrientation;

    private final int mediaAspectRatio;

    private final boolean returnUrlsForImageAssets;

    private final int adChoicesPlacement;

    private final VideoOptions videoOptions;

    private final boolean requestMultipleImages;


    /**
     * Primitive values are copied at build time, so later Builder calls never change a built
     * instance. The videoOptions object is shared by reference.
     */
    private AdOptions(Builder builder) {
        startMuted = builder.startMuted;
        imageOrientation = builder.imageOrientation;
        mediaAspectRatio = builder.mediaAspectRatio;
        returnUrlsForImageAssets = builder.returnUrlsForImageAssets;
        adChoicesPlacement = builder.adChoicesPlacement;
        videoOptions = builder.videoOptions;
        requestMultipleImages = builder.requestMultipleImages;
    }

    /**
     * @return The placement of the AdChoices icon.
     */
    public int getAdChoicesPlacement() {
        return adChoicesPlacement;
    }

    /**
     * @return The orientation preference for image ads.
     */
    @Deprecated
    public int getImageOrientation() {
        return imageOrientation;
    }

    /**
     * @return The aspect ratio preference for media in native ads.
     */
    public int getMediaAspectRatio() {
        return mediaAspectRatio;
    }

    /**
     * @return Video options to be set for this ad.
     */
    public VideoOptions getVideoOptions() {
        return videoOptions;
    }

    /**
     * @return True if URLs should be returned for image assets.
     */
    public boolean getReturnUrlsForImageAssets() {
        return returnUrlsForImageAssets;
    }

    /**
     * @return True if the ad should start muted.
     */
    public boolean getStartMuted() {
        return startMuted;
    }

    /**
     * @return True if multiple images should be requested.
     */
    public final boolean getRequestMultipleImages() {
        return requestMultipleImages;
    }

    /**
     * Unset fields keep their defaults: not muted, image orientation -1, aspect ratio 0, no image
     * URLs, AdChoices placement 1, a single image, and no video options.
     */
    public static final class Builder {

        private boolean startMuted = false;

        private int imageOrientation = -1;

        private int mediaAspectRatio = 0;

        private boolean returnUrlsForImageAssets = false;

        private int adChoicesPlacement = 1;

        /**
         * This has no default, so getVideoOptions() returns null unless setVideoOptions() was
         * called.
         */
        private VideoOptions videoOptions;

        private boolean requestMultipleImages = false;

        /**
         * Defaults to false if not set.
         */
        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        /**
         * Defaults to false if not set.
         *
         * @param requestMultipleImages True if multiple images should be requested.
         */
        public Builder setRequestMultipleImages(boolean requestMultipleImages) {
            this.requestMultipleImages = requestMultipleImages;
            return this;
        }

        /**
         * Set the preferred orientation for images. Defaults to -1 if not set.
         */
        @Deprecated
        public Builder setImageOrientation(int imageOrientation) {
            this.imageOrientation = imageOrientation;
            return this;
        }

        /**
         * Set the preferred aspect ratio for media. Defaults to 0 if not set.
         */
        public Builder setMediaAspectRatio(int mediaAspectRatio) {
            this.mediaAspectRatio = mediaAspectRatio;
            return this;
        }

        /**
         * Set to true to return URLs for image assets. Defaults to false if not set.
         */
        public Builder setReturnUrlsForImageAssets(boolean returnUrls) {
            returnUrlsForImageAssets = returnUrls;
            return this;
        }

        /**
         * Set the placement of the AdChoices icon. Defaults to 1 if not set.
         *
         * @param position The placement value.
         */
        public Builder setAdChoicesPlacement(int position) {
            // Stored as given, with no range check.
            adChoicesPlacement = position;
            return this;
        }

        /**
         * Set {@link VideoOptions}.
         *
         * @param videoOpts Video options.
         */
        public Builder setVideoOptions(VideoOptions videoOpts) {
            videoOptions = videoOpts;
            return this;
        }

        /** Build the {@link AdOptions} with the specified parameters */
        public AdOptions build() {
            return new AdOptions(this);
        }
    }
}
