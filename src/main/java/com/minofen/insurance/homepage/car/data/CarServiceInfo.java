/*
 * Parcelable response models for car service info: a list of entries, each pairing a code with a
 * nested service record. Each level writes its fields in a fixed order in writeToParcel, and its
 * Parcel constructor reads them back in that same order, so the two must always change together.
 * The outer type lets ResponseBase handle its own fields first and then adds the typed list; each
 * entry nests its record with writeParcelable. Each CREATOR rebuilds instances through the Parcel
 * constructors. Each writeToParcel and createFromParcel begins with a PatchProxy check that lets
 * an installed patch replace its body and return early.
 */
package com.minofen.insurance.homepage.car.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

/**
 * ResponseBase subclass whose parcel holds the base fields followed by the result list.
 */
public class CarServiceInfo extends ResponseBase {

    /**
     * Parcel uses this to rebuild instances; createFromParcel delegates to the Parcel constructor
     * unless a patch supplies the object.
     */
    public static final Creator<CarServiceInfo> CREATOR = new Creator<CarServiceInfo>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CarServiceInfo createFromParcel(Parcel source) {
            // When the patch hook reports isSupported, its result is returned as is and the Parcel
            // constructor is not run.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { source }, this, changeQuickRedirect, false, 4019, new Class[] { Parcel.class }, CarServiceInfo.class);
            if (proxyResult.isSupported) {
                return (CarServiceInfo)proxyResult.result;
            }
            return new CarServiceInfo(source);
        }

        @Override
        public CarServiceInfo[] newArray(int size) {
            return new CarServiceInfo[size];
        }

    };

    /**
     * Static hook slot passed to every PatchProxy call made from this class's own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null: writeTypedList writes a -1 marker for null, and createTypedArrayList returns
     * null when it reads that marker, so null survives a round trip; element order is kept.
     */
    public ArrayList<CarServiceInfoBean> result;

    public CarServiceInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[] { dest, new Integer(flags) }, this, changeQuickRedirect, false, 4018, new Class[] { Parcel.class, Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        // Base fields must come first because the Parcel constructor calls super(in) before it
        // reads the list.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(result);
    }

    public CarServiceInfo(Parcel in) {
        super(in);
        result = in.createTypedArrayList(CarServiceInfoBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One entry of the result list, holding a code and an optional nested service record.
     */
    public static class CarServiceInfoBean implements Parcelable {

        public static ChangeQuickRedirect changeQuickRedirect;

        public CarServiceBean carServiceDataDTO;

        public String code;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[] { dest, new Integer(flags) }, this, changeQuickRedirect, false, 4022, new Class[] { Parcel.class, Integer.TYPE }, Void.TYPE).isSupported) {
                return;
            }
            // writeParcelable stores the record's class name with its data, which is why the
            // constructor reads it back with CarServiceBean's class loader; a null record
            // round-trips as null.
            dest.writeParcelable(this.carServiceDataDTO, flags);
            dest.writeString(this.code);
        }

        public CarServiceInfoBean() {
        }

        public CarServiceInfoBean(Parcel in) {
            // Reads in the same order as writeToParcel: record first, then code.
            this.carServiceDataDTO = in.readParcelable(CarServiceBean.class.getClassLoader());
            this.code = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CarServiceInfoBean> CREATOR = new Creator<CarServiceInfoBean>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public CarServiceInfoBean createFromParcel(Parcel source) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { source }, this, changeQuickRedirect, false, 4023, new Class[] { Parcel.class }, CarServiceInfoBean.class);
                if (proxyResult.isSupported) {
                    return (CarServiceInfoBean)proxyResult.result;
                }
                return new CarServiceInfoBean(source);
            }

            @Override
            public CarServiceInfoBean[] newArray(int size) {
                return new CarServiceInfoBean[size];
            }

        };

    }

    /**
     * Service record with a count and three strings, any of which may be null.
     */
    public static class CarServiceBean implements Parcelable {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Boxed Integer, so an absent count can stay null through parceling.
         */
        public Integer illegalNum;// 罚单

        public String serviceUrl;

        public String hasService;

        public String bindPolicyUrl;// 绑定保单

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[] { dest, new Integer(flags) }, this, changeQuickRedirect, false, 4020, new Class[] { Parcel.class, Integer.TYPE }, Void.TYPE).isSupported) {
                return;
            }
            // writeValue tags the value with its type, so both null and an Integer round-trip;
            // this is why the constructor needs readValue and a cast.
            dest.writeValue(this.illegalNum);
            dest.writeString(this.serviceUrl);
            dest.writeString(this.hasService);
            dest.writeString(this.bindPolicyUrl);
        }

        public CarServiceBean() {
        }

        public CarServiceBean(Parcel in) {
            // Fields are read in the exact order they were written: count, service URL, service
            // flag, policy URL.
            this.illegalNum = (Integer)in.readValue(Integer.class.getClassLoader());
            this.serviceUrl = in.readString();
            this.hasService = in.readString();
            this.bindPolicyUrl = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CarServiceBean> CREATOR = new Creator<CarServiceBean>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public CarServiceBean createFromParcel(Parcel source) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { source }, this, changeQuickRedirect, false, 4021, new Class[] { Parcel.class }, CarServiceBean.class);
                if (proxyResult.isSupported) {
                    return (CarServiceBean)proxyResult.result;
                }
                return new CarServiceBean(source);
            }

            @Override
            public CarServiceBean[] newArray(int size) {
                return new CarServiceBean[size];
            }

        };

    }

}
