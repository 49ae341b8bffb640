/*
 * Parcelable response model for a car insurance policy summary. CarInsurancePolicy adds one
 * CarInsuranceBean to the ResponseBase fields, and the bean holds five strings: policy status, a
 * flag, button text, a redirect link and the days remaining. The bean is written as a nested
 * Parcelable after the base fields, and it writes and reads its strings in one matching order.
 * Each CREATOR consults the Robust patch hook before constructing from the parcel.
 */
package com.minofen.insurance.homepage.car.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class CarInsurancePolicy extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used by Parcel to rebuild policies; createFromParcel and newArray only forward to the typed
     * createFrom and createArray.
     */
    public static final Parcelable.Creator<CarInsurancePolicy> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CarInsurancePolicy createFrom(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4015, new Class[]{Parcel.class}, CarInsurancePolicy.class);
            if (proxyResult.isSupported) {
                return (CarInsurancePolicy) proxyResult.result;
            }
            return new CarInsurancePolicy(source);
        }

        public CarInsurancePolicy[] createArray(int size) {
            return new CarInsurancePolicy[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return createFrom(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }
    };
    /**
     * May be null; writeParcelable and readParcelable carry a null result through unchanged.
     */
    public CarInsuranceBean result;

    @Override
    public int describeContents() {
        return 0;
    }

    public CarInsurancePolicy() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4014, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Base fields go first here, and the Parcel constructor calls super(in) first, so the
        // nested bean is read from the right position.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public CarInsurancePolicy(Parcel in) {
        super(in);
        // The class name written by writeParcelable is resolved with CarInsuranceBean's own class
        // loader.
        this.result = (CarInsuranceBean) in.readParcelable(CarInsuranceBean.class.getClassLoader());
    }

    public static class CarInsuranceBean implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Parcelable.Creator<CarInsuranceBean> CREATOR = new Parcelable.Creator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public CarInsuranceBean createFrom(Parcel source) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4017, new Class[]{Parcel.class}, CarInsuranceBean.class);
                if (proxyResult.isSupported) {
                    return (CarInsuranceBean) proxyResult.result;
                }
                return new CarInsuranceBean(source);
            }

            public CarInsuranceBean[] createArray(int size) {
                return new CarInsuranceBean[size];
            }

            @Override
            public Object createFromParcel(Parcel parcel) {
                return createFrom(parcel);
            }

            @Override
            public Object[] newArray(int size) {
                return createArray(size);
            }
        };
        public String button;
        public String flag;
        public String lastDays;
        public String policyStatus;
        public String redirctUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        public CarInsuranceBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4016, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The order policyStatus, flag, button, redirctUrl, lastDays must match the
            // constructor. Because all five are strings, a mismatch would not fail; it would
            // silently swap values, for example putting the button text into flag.
            dest.writeString(this.policyStatus);
            dest.writeString(this.flag);
            dest.writeString(this.button);
            dest.writeString(this.redirctUrl);
            dest.writeString(this.lastDays);
        }

        public CarInsuranceBean(Parcel in) {
            this.policyStatus = in.readString();
            this.flag = in.readString();
            this.button = in.readString();
            this.redirctUrl = in.readString();
            this.lastDays = in.readString();
        }
    }
}
