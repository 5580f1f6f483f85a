/*
 * Holds an enabled flag and one optional binder and writes them to a Parcel in safe-parcel format
 * as field ids 1 and 2, which VideoOptionsParcelCreator reads back into a new instance.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.internal.ads.u20;
import com.google.android.gms.internal.ads.v20;

public final class VideoOptionsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<VideoOptionsParcel> CREATOR = new VideoOptionsParcelCreator();
    private final boolean enabled;
    private final IBinder binder;

    VideoOptionsParcel(boolean enabled, IBinder binder) {
        this.enabled = enabled;
        this.binder = binder;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    /**
     * The binder is kept raw and passed to u20.z5 on each call; with no binder the method returns
     * null.
     */
    public final v20 getVideoController() {
        if (this.binder == null) {
            return null;
        }
        return u20.z5(this.binder);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, getEnabled());
        // A null binder is omitted because writeNull is false.
        SafeParcelWriter.writeIBinder(parcel, 2, this.binder, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
