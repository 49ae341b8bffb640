/*
 * Holds fourteen body-measurement doubles and flattens them into a Parcel as a fixed sequence with
 * no tags or lengths. Unlike the response classes, it implements Parcelable directly, so no
 * ResponseBase fields come before its own. The Parcel constructor reads the doubles back by
 * position, which makes the order in writeToParcel the only thing that tells the fields apart.
 * CREATOR calls that constructor after giving a Robust patch the chance to produce the object
 * instead.
 */
package com.minofen.insurance.weightscale.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SenseSunResponseBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All fields are primitive doubles, so an instance from the no-argument constructor holds 0.0
     * in each, and none of them can be null.
     */
    public double amr;
    public double bmr;
    public double bodyage;
    public double bodyscore;
    public double bodytype;
    public double bonemass;
    public double fat;
    public double moisture;
    public double muscle;
    public double musclemass;
    public double protein;
    public double skeletalmuscle;
    public double subfat;
    public double visceralfat;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect,
                false, 8485, new Class[] { Parcel.class, int.class }, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // Each double takes 8 bytes, so this method writes 14 × 8 = 112 bytes; adding a field
        // means adding it at the same position here and in the Parcel constructor.
        dest.writeDouble(this.amr);
        dest.writeDouble(this.bmr);
        dest.writeDouble(this.bodyage);
        dest.writeDouble(this.bodyscore);
        // bodytype is written as a double like the rest and must be read back with readDouble.
        dest.writeDouble(this.bodytype);
        dest.writeDouble(this.bonemass);
        dest.writeDouble(this.fat);
        dest.writeDouble(this.moisture);
        dest.writeDouble(this.muscle);
        dest.writeDouble(this.musclemass);
        dest.writeDouble(this.protein);
        dest.writeDouble(this.skeletalmuscle);
        dest.writeDouble(this.subfat);
        dest.writeDouble(this.visceralfat);
    }

    public SenseSunResponseBean() {
    }

    public SenseSunResponseBean(Parcel in) {
        // Reads in exactly the write order; reading amr and bmr in swapped positions would give
        // each the other's value without any error.
        this.amr = in.readDouble();
        this.bmr = in.readDouble();
        this.bodyage = in.readDouble();
        this.bodyscore = in.readDouble();
        this.bodytype = in.readDouble();
        this.bonemass = in.readDouble();
        this.fat = in.readDouble();
        this.moisture = in.readDouble();
        this.muscle = in.readDouble();
        this.musclemass = in.readDouble();
        this.protein = in.readDouble();
        this.skeletalmuscle = in.readDouble();
        this.subfat = in.readDouble();
        this.visceralfat = in.readDouble();
    }

    /**
     * The Android framework finds this field by name when unparceling; newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Parcelable.Creator<SenseSunResponseBean> CREATOR =
            new Parcelable.Creator<SenseSunResponseBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SenseSunResponseBean createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] { source }, this, changeQuickRedirect, false,
                    8486, new Class[] { Parcel.class }, SenseSunResponseBean.class);
            if (result.isSupported) {
                return (SenseSunResponseBean) result.result;
            }
            return new SenseSunResponseBean(source);
        }

        @Override
        public SenseSunResponseBean[] newArray(int size) {
            return new SenseSunResponseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
