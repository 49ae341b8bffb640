/*
 * Parcelable response model carrying one CarInfoResult, which holds a vehicle's number, an
 * authorization flag, a status and the texts and links shown for it. CarInfoResponse writes the
 * ResponseBase fields through super and then writes the nested result as a whole Parcelable. The
 * result writes its own fields in a fixed sequence, and its Parcel constructor reads them back in
 * the same order. Both CREATORs defer to the Robust patch hook before building from the parcel.
 */
package com.minofen.insurance.homepage.car.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class CarInfoResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used by Parcel to rebuild responses; createFromParcel and newArray only forward to the typed
     * createFrom and createArray.
     */
    public static final Parcelable.Creator<CarInfoResponse> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CarInfoResponse createFrom(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4011, new Class[]{Parcel.class}, CarInfoResponse.class);
            if (proxyResult.isSupported) {
                return (CarInfoResponse) proxyResult.result;
            }
            return new CarInfoResponse(source);
        }

        public CarInfoResponse[] createArray(int size) {
            return new CarInfoResponse[size];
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
     * Null when the response has no result; writeParcelable and readParcelable carry that null
     * through the parcel.
     */
    public CarInfoResult result;

    @Override
    public int describeContents() {
        return 0;
    }

    public CarInfoResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4010, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // writeParcelable stores the class name ahead of the fields, so the reading side needs a
        // class loader that can find CarInfoResult; the constructor passes CarInfoResult's own
        // loader for that.
        dest.writeParcelable(this.result, flags);
    }

    public CarInfoResponse(Parcel in) {
        super(in);
        this.result = (CarInfoResult) in.readParcelable(CarInfoResult.class.getClassLoader());
    }

    public static class CarInfoResult implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Parcelable.Creator<CarInfoResult> CREATOR = new Parcelable.Creator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public CarInfoResult createFrom(Parcel source) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4013, new Class[]{Parcel.class}, CarInfoResult.class);
                if (proxyResult.isSupported) {
                    return (CarInfoResult) proxyResult.result;
                }
                return new CarInfoResult(source);
            }

            public CarInfoResult[] createArray(int size) {
                return new CarInfoResult[size];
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
        public String articleId;
        public String articleType;
        public String button;
        public String carAddUrl;
        public String carInfoId;
        public String carManageUrl;
        public String desc;
        public String highLightString;
        public boolean isAuth;
        public String logoUrl;
        /**
         * Boxed so that an absent status stays null, which is why it travels through writeValue
         * and readValue, which tag the type and allow null, rather than writeInt.
         */
        public Integer status;
        public String title;
        public String url;
        public String vehicleNo;

        @Override
        public int describeContents() {
            return 0;
        }

        public CarInfoResult() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4012, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The sequence must match the Parcel constructor: status, then isAuth, then twelve
            // strings from vehicleNo to logoUrl. A new field must be added at the same position on
            // both sides.
            dest.writeValue(this.status);
            // Stored as a single byte, 1 for true and 0 for false; the reader treats any non-zero
            // byte as true.
            dest.writeByte(this.isAuth ? (byte) 1 : (byte) 0);
            dest.writeString(this.vehicleNo);
            dest.writeString(this.title);
            dest.writeString(this.desc);
            dest.writeString(this.url);
            dest.writeString(this.button);
            dest.writeString(this.carAddUrl);
            dest.writeString(this.carManageUrl);
            dest.writeString(this.carInfoId);
            dest.writeString(this.highLightString);
            dest.writeString(this.articleId);
            dest.writeString(this.articleType);
            dest.writeString(this.logoUrl);
        }

        public CarInfoResult(Parcel in) {
            // readValue returns either null or the Integer written above, so a null status stays
            // null after the cast.
            this.status = (Integer) in.readValue(Integer.class.getClassLoader());
            this.isAuth = in.readByte() != 0;
            this.vehicleNo = in.readString();
            this.title = in.readString();
            this.desc = in.readString();
            this.url = in.readString();
            this.button = in.readString();
            this.carAddUrl = in.readString();
            this.carManageUrl = in.readString();
            this.carInfoId = in.readString();
            this.highLightString = in.readString();
            this.articleId = in.readString();
            this.articleType = in.readString();
            this.logoUrl = in.readString();
        }
    }
}
