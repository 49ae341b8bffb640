/*
 * A Parcelable holder for sleep card data made of six strings: length, date and efficiency, each
 * with a matching Val string. writeToParcel and the Parcel constructor handle the fields in the
 * same order, and CREATOR rebuilds an instance through that constructor.
 */
package com.minofen.insurance.homepage.health.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HealthCardInfoDto implements Parcelable{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All six fields are strings, so values reach the card without any conversion here.
     */
    public String sleepLength; //时长
    public String sleepLengthVal;
    public String sleepDate;
    public String sleepDateVal;
    public String sleepEff;    //效率
    public String sleepEffVal;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If a Robust patch reports it handles this method, nothing is written here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this,
                changeQuickRedirect, false, 4122, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }

        // Each label is written before its Val. The Parcel constructor reads in this same order,
        // and any reordering must change both places.
        dest.writeString(this.sleepLength);
        dest.writeString(this.sleepLengthVal);
        dest.writeString(this.sleepDate);
        dest.writeString(this.sleepDateVal);
        dest.writeString(this.sleepEff);
        dest.writeString(this.sleepEffVal);
    }

    public HealthCardInfoDto() {
    }

    /**
     * Null strings written by writeToParcel come back as null here.
     */
    public HealthCardInfoDto(Parcel in) {
        this.sleepLength = in.readString();
        this.sleepLengthVal = in.readString();
        this.sleepDate = in.readString();
        this.sleepDateVal = in.readString();
        this.sleepEff = in.readString();
        this.sleepEffVal = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR; newArray supports typed arrays.
     */
    public static final Creator<HealthCardInfoDto> CREATOR = new Creator<HealthCardInfoDto>() {
        @Override
        public HealthCardInfoDto createFromParcel(Parcel source) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this,
                    changeQuickRedirect, false, 4123, new Class[]{Parcel.class}, HealthCardInfoDto.class);
            if (result.isSupported) {
                return (HealthCardInfoDto) result.result;
            }

            return new HealthCardInfoDto(source);
        }

        @Override
        public HealthCardInfoDto[] newArray(int size) {
            return new HealthCardInfoDto[size];
        }
    };
}
