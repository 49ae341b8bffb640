/*
 * Carries a recommendation block across an Android Parcel: two flags, several strings, two int
 * sort numbers and a list of product entries. writeToParcel and the Parcel constructor walk the
 * same field sequence. Booleans are stored as single bytes, and the product list is handed to
 * MineFamilyGuaranteeProductDto's own parcel code through writeTypedList and its CREATOR. The
 * static Robust hook is consulted before the creator builds an instance and before anything is
 * written.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 *MineFamilyGuaranteeRecommendDto
 */

public class MineFamilyGuaranteeRecommendDto implements Parcelable {

    // Robust hotfix hook
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean defaultShowTab;
    public String title;
    public String firstRecProductType;
    public String goodsVideoImage;
    public String goodsVideoUrl;
    public String secondRecProductType;
    public boolean isFirstRecExist;
    public String recReason;
    public String recReasonDetail;
    public int firstRecProductSortNum;
    public int secondRecProductSortNum;
    /**
     * May be null. writeTypedList then writes a length of -1 and createTypedArrayList returns
     * null, so a null list and an empty list stay distinct.
     */
    public ArrayList<MineFamilyGuaranteeProductDto> products;

    public static final Parcelable.Creator<MineFamilyGuaranteeRecommendDto> CREATOR =
            new Parcelable.Creator<MineFamilyGuaranteeRecommendDto>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public MineFamilyGuaranteeRecommendDto createFromParcel(Parcel in) {
                    // A supported hook result is cast and returned; otherwise the Parcel
                    // constructor builds the instance.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 5921,
                            new Class[]{Parcel.class}, MineFamilyGuaranteeRecommendDto.class);
                    if (result.isSupported) {
                        return (MineFamilyGuaranteeRecommendDto) result.result;
                    }
                    return new MineFamilyGuaranteeRecommendDto(in);
                }

                public MineFamilyGuaranteeRecommendDto[] newArray(int size) {
                    return new MineFamilyGuaranteeRecommendDto[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 5920,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // True becomes byte 1 and false byte 0. The constructor maps any nonzero byte back to
        // true, so a stored 1 reads as true and 0 as false.
        out.writeByte(defaultShowTab ? (byte) 1 : (byte) 0);
        out.writeString(title);
        out.writeString(firstRecProductType);
        out.writeString(goodsVideoImage);
        out.writeString(goodsVideoUrl);
        out.writeString(secondRecProductType);
        out.writeByte(isFirstRecExist ? (byte) 1 : (byte) 0);
        out.writeString(recReason);
        out.writeString(recReasonDetail);
        // The sort numbers are written as raw ints with no range check; an instance from the
        // no-argument constructor writes 0 for both.
        out.writeInt(firstRecProductSortNum);
        out.writeInt(secondRecProductSortNum);
        // Writes the list size, then each product through its own writeToParcel. This call must
        // sit at the same position as the matching read in the constructor.
        out.writeTypedList(products);

    }

    public MineFamilyGuaranteeRecommendDto() {

    }

    /**
     * Mirrors writeToParcel exactly. Reading the two int sort numbers before the strings, for
     * example, would shift every later value into the wrong field.
     */
    public MineFamilyGuaranteeRecommendDto(Parcel in) {
        this.defaultShowTab = in.readByte() != 0;
        this.title = in.readString();
        this.firstRecProductType = in.readString();
        this.goodsVideoImage = in.readString();
        this.goodsVideoUrl = in.readString();
        this.secondRecProductType = in.readString();
        this.isFirstRecExist = in.readByte() != 0;
        this.recReason = in.readString();
        this.recReasonDetail = in.readString();
        this.firstRecProductSortNum = in.readInt();
        this.secondRecProductSortNum = in.readInt();
        // Uses the product CREATOR, so each element is rebuilt through
        // MineFamilyGuaranteeProductDto's Parcel constructor, or by its hook.
        this.products = in.createTypedArrayList(MineFamilyGuaranteeProductDto.CREATOR);
    }
}
