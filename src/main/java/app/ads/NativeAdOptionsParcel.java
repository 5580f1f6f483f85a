/*
 * Carries an enabled flag plus two optional binders across a Parcel in safe-parcel format, with
 * NativeAdOptionsParcelCreator as its CREATOR for the reverse direction. The constructor converts
 * the delegate binder once through c0_2.z5, while the listener binder is kept raw and passed to
 * u20.z5 on each getListener call. writeToParcel turns the delegate back into a binder, so both
 * binders travel as field ids 2 and 3 beside the flag at id 1.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.internal.ads.u20;
import com.google.android.gms.internal.ads.v20;

import z2.c0_2;
import z2.d0_2;

@Deprecated
public final class NativeAdOptionsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NativeAdOptionsParcel> CREATOR = new NativeAdOptionsParcelCreator();
    private final boolean enabled;
    private final d0_2 delegate;
    private final IBinder listenerBinder;

    NativeAdOptionsParcel(boolean enabled, IBinder delegateBinder, IBinder listenerBinder) {
        this.enabled = enabled;
        this.delegate = delegateBinder != null ? c0_2.z5(delegateBinder) : null;
        this.listenerBinder = listenerBinder;
    }

    public final d0_2 getDelegate() {
        return this.delegate;
    }

    public final v20 getListener() {
        if (this.listenerBinder == null) {
            return null;
        }
        return u20.z5(this.listenerBinder);
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, this.enabled);
        // With writeNull false a null binder is left out of the parcel, and the creator then keeps
        // its null default for that field.
        SafeParcelWriter.writeIBinder(parcel, 2, this.delegate == null ? null : this.delegate.asBinder(), false);
        SafeParcelWriter.writeIBinder(parcel, 3, this.listenerBinder, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
