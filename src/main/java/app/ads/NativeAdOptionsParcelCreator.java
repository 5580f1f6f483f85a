/*
 * Rebuilds a NativeAdOptionsParcel from safe-parcel data: it reads field headers until the
 * object's end offset, picks each field by id, and passes the collected values to the constructor.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class NativeAdOptionsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean enabled = false;
        IBinder delegateBinder = null;
        IBinder listenerBinder = null;
        // Fields may arrive in any order; ids 1 and 2 fill the flag and delegate, id 3 the
        // listener, and any other id is skipped, so an absent field keeps its default of false or
        // null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                enabled = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId == 2) {
                delegateBinder = SafeParcelReader.readIBinder(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                listenerBinder = SafeParcelReader.readIBinder(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new NativeAdOptionsParcel(enabled, delegateBinder, listenerBinder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new NativeAdOptionsParcel[size];
    }
}
