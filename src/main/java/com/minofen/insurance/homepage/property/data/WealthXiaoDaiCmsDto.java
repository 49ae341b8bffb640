/*
 * Holds nine String values and turns them into an Android Parcel and back. writeToParcel writes
 * the fields in declaration order and the Parcel constructor reads them in that same order. Since
 * every field is a String, a reordering on one side raises no error; values simply land in the
 * wrong fields. writeToParcel and createFromParcel both let Robust's PatchProxy take the call
 * first.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WealthXiaoDaiCmsDto implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String xiaodaiProductName;

    public String xiaodaiProductDesc;

    public String xiaodaiCreditAmount;

    public String xiaodaiCreditDesc;

    public String xiaodaiUrl;

    public String xiaodaiShow;

    public String xiaodaiNoCredit;

    public String xiaodaiNoLoan;

    public String xiaodaiLoan;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4681,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // Nine writeString calls in declaration order; a null field is written as null and
        // restored as null.
        dest.writeString(this.xiaodaiProductName);
        dest.writeString(this.xiaodaiProductDesc);
        dest.writeString(this.xiaodaiCreditAmount);
        dest.writeString(this.xiaodaiCreditDesc);
        dest.writeString(this.xiaodaiUrl);
        dest.writeString(this.xiaodaiShow);
        dest.writeString(this.xiaodaiNoCredit);
        dest.writeString(this.xiaodaiNoLoan);
        dest.writeString(this.xiaodaiLoan);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves all nine Strings null.
     */
    public WealthXiaoDaiCmsDto() {

    }

    /**
     * Must read exactly nine Strings in the written sequence; one missing or extra read would
     * shift every later field by one.
     */
    public WealthXiaoDaiCmsDto(Parcel in) {
        this.xiaodaiProductName = in.readString();
        this.xiaodaiProductDesc = in.readString();
        this.xiaodaiCreditAmount = in.readString();
        this.xiaodaiCreditDesc = in.readString();
        this.xiaodaiUrl = in.readString();
        this.xiaodaiShow = in.readString();
        this.xiaodaiNoCredit = in.readString();
        this.xiaodaiNoLoan = in.readString();
        this.xiaodaiLoan = in.readString();
    }

    public static final Creator<WealthXiaoDaiCmsDto> CREATOR = new Creator<WealthXiaoDaiCmsDto>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WealthXiaoDaiCmsDto createFromParcel(Parcel source) {
            // A supported patch supplies the instance; otherwise the Parcel constructor reads it.
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false,
                    4682, new Class[]{Parcel.class}, WealthXiaoDaiCmsDto.class);
            if (patchResult.isSupported) {
                return (WealthXiaoDaiCmsDto) patchResult.result;
            }
            return new WealthXiaoDaiCmsDto(source);
        }

        @Override
        public WealthXiaoDaiCmsDto[] newArray(int size) {
            return new WealthXiaoDaiCmsDto[size];
        }
    };
}
