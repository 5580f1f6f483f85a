package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class VideoOptionsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads id-tagged fields until the position reaches end, so the fields may arrive in any
        // order.
        int end = r3.b_2.u(parcel);
        // A field that is missing from the parcel keeps these defaults: false and null.
        boolean enabled = false;
        IBinder iBinder = null;
        while (parcel.dataPosition() < end) {
            int header = r3.b_2.o(parcel);
            int fieldId = r3.b_2.l(header);
            if (fieldId == 1) {
                enabled = r3.b_2.m(parcel, header);
            } else if (fieldId != 2) {
                r3.b_2.t(parcel, header);
            } else {
                iBinder = r3.b_2.p(parcel, header);
            }
        }
        r3.b_2.k(parcel, end);
        return new VideoOptionsParcel(enabled, iBinder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VideoOptionsParcel[size];
    }
}
