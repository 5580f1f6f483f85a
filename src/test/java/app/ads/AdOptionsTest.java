/*
 * Checks ad option objects under Robolectric: the builder's defaults, that build takes a snapshot
 * of the builder's settings, and that two parcelable option types survive a write and read through
 * a Parcel with and without binders. Both parcel checks go through roundTrip, which also confirms
 * that the reader consumes exactly the bytes the writer produced.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.android.gms.ads.VideoOptions;

@RunWith(RobolectricTestRunner.class)
public class AdOptionsTest {

    /**
     * Writes the object, rewinds to position 0 so the creator reads from the start, and reads it
     * back. It then requires dataPosition to equal dataSize, so a reader that reads fewer or
     * different fields than the writer wrote fails the test.
     */
    private static <T> T roundTrip(Parcelable parcelable, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T read = creator.createFromParcel(parcel);
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return read;
    }

    @Test
    public void builderKeepsDefaultsAndItsSettings() {
        AdOptions defaults = new AdOptions.Builder().build();
        assertEquals(-1, defaults.getImageOrientation());
        assertEquals(1, defaults.getAdChoicesPlacement());
        assertNull(defaults.getVideoOptions());

        VideoOptions video = new VideoOptions();
        AdOptions.Builder builder = new AdOptions.Builder().setStartMuted(true).setAdChoicesPlacement(3)
                .setMediaAspectRatio(2).setVideoOptions(video);
        AdOptions options = builder.build();
        // Changing the builder after build must not reach options that were already built, so
        // startMuted still reads true below.
        builder.setStartMuted(false);
        assertTrue(options.getStartMuted());
        assertEquals(3, options.getAdChoicesPlacement());
        assertEquals(2, options.getMediaAspectRatio());
        // assertSame: the options keep the very VideoOptions instance that was passed in, not an
        // equal copy.
        assertSame(video, options.getVideoOptions());
    }

    @Test
    public void parcelsReadBackWithAndWithoutBinders() {
        IBinder delegate = new Binder();
        IBinder listener = new Binder();
        NativeAdOptionsParcel nativeOptions = roundTrip(new NativeAdOptionsParcel(true, delegate, listener), NativeAdOptionsParcel.CREATOR);
        assertTrue(nativeOptions.getEnabled());
        // Within one process a Binder read back from a Parcel is the same object, so the delegate
        // and the listener are compared by identity.
        assertSame(delegate, nativeOptions.getDelegate().asBinder());
        assertSame(listener, nativeOptions.getListener().asBinder());
        // With both binders null and the flag false, the getters must return null after the round
        // trip.
        NativeAdOptionsParcel empty = roundTrip(new NativeAdOptionsParcel(false, null, null), NativeAdOptionsParcel.CREATOR);
        assertFalse(empty.getEnabled());
        assertNull(empty.getDelegate());
        assertNull(empty.getListener());

        VideoOptionsParcel video = roundTrip(new VideoOptionsParcel(true, delegate), VideoOptionsParcel.CREATOR);
        assertTrue(video.getEnabled());
        assertSame(delegate, video.getVideoController().asBinder());
        assertNull(roundTrip(new VideoOptionsParcel(false, null), VideoOptionsParcel.CREATOR).getVideoController());
    }
}
