package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class NativeAdOptionsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields are matched by id rather than position. Any that are absent stay false or null.
        int end = r3.b_2.u(parcel);
        boolean enabled = false;
        IBinder iBinder = null;
        IBinder listenerBinder = null;
        // The loop stops once the data position reaches end.
        while (parcel.dataPosition() < end) {
            int header = r3.b_2.o(parcel);
            int fieldId = r3.b_2.l(header);
            if (fieldId == 1) {
                enabled = r3.b_2.m(parcel, header);
            } else if (fieldId == 2) {
                iBinder = r3.b_2.p(parcel, header);
            } else if (fieldId != 3) {
                r3.b_2.t(parcel, header);
            } else {
                listenerBinder = r3.b_2.p(parcel, header);
            }
        }
        r3.b_2.k(parcel, end);
        // The delegate binder is passed raw. The NativeAdOptionsParcel constructor converts it.
        return new NativeAdOptionsParcel(enabled, iBinder, listenerBinder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new NativeAdOptionsParcel[size];
    }
}
