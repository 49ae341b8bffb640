/*
 * Holds twenty string fields that describe one product entry and moves them through an Android
 * Parcel. writeToParcel writes every field with writeString, and the Parcel constructor reads them
 * back in the same sequence, so the two lists must stay aligned. The CREATOR builds instances
 * through that constructor and is also the element factory MineFamilyGuaranteeRecommendDto uses to
 * rebuild its products list. Each Parcel entry point first consults the static Robust hook, which
 * can take over the call.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 *mineFamilyGuaranteeProductDto
 */

public class MineFamilyGuaranteeProductDto implements Parcelable {

    // Robust hotfix hook
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All twenty fields are strings, so a null value survives the round trip: writeString records
     * null and readString returns null.
     */
    public String productTypeCode;
    public String productType;
    public String channelCode;
    public String title;
    public String summary;
    public String url;
    public String imageUrl;
    public String dataType;
    public String extraInfo;
    public String goodsCode;
    public String price;
    public String priceRemark;
    public String categoryOne;
    public String categoryOneName;
    public String categoryTwo;
    public String categoryTwoName;
    public String shadeImage;
    public String backgroundColor;
    public String mainColor;
    public String subColor;

    /**
     * The Parcel framework looks up this public static CREATOR by name; newArray only allocates,
     * and every slot starts as null.
     */
    public static final Parcelable.Creator<MineFamilyGuaranteeProductDto> CREATOR =
            new Parcelable.Creator<MineFamilyGuaranteeProductDto>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public MineFamilyGuaranteeProductDto createFromParcel(Parcel in) {
                    // PatchProxy.proxy receives the parcel and this creator. When its result
                    // reports isSupported, that result is cast and returned in place of a fresh
                    // instance; otherwise the Parcel constructor runs.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 5919,
                            new Class[]{Parcel.class}, MineFamilyGuaranteeProductDto.class);
                    if (result.isSupported) {
                        return (MineFamilyGuaranteeProductDto) result.result;
                    }
                    return new MineFamilyGuaranteeProductDto(in);
                }

                public MineFamilyGuaranteeProductDto[] newArray(int size) {
                    return new MineFamilyGuaranteeProductDto[size];
                }
            };

    @Override
    public int describeContents() {
        // Zero means no special content flags, such as file descriptors, are reported for this
        // object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // When the hook reports isSupported, the method returns before any field below is written.
        if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 5918,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // This order is the wire format. Every value is a string and no error is raised, so
        // swapping two writes without swapping the matching reads silently gives each value the
        // other's field; for example, productType would land in productTypeCode.
        out.writeString(productTypeCode);
        out.writeString(productType);
        out.writeString(this.channelCode);
        out.writeString(this.title);
        out.writeString(this.summary);
        out.writeString(this.url);
        out.writeString(this.imageUrl);
        out.writeString(this.dataType);
        out.writeString(this.extraInfo);
        out.writeString(this.goodsCode);
        out.writeString(this.price);
        out.writeString(this.priceRemark);
        out.writeString(this.categoryOne);
        out.writeString(this.categoryOneName);
        out.writeString(this.categoryTwo);
        out.writeString(this.categoryTwoName);
        out.writeString(this.shadeImage);
        out.writeString(this.backgroundColor);
        out.writeString(this.mainColor);
        out.writeString(this.subColor);

    }

    /**
     * Leaves every field null, for code that fills the public fields directly.
     */
    public MineFamilyGuaranteeProductDto() {

    }

    /**
     * Reads twenty strings from the parcel's current position, one for each write in writeToParcel
     * and in the same order.
     */
    public MineFamilyGuaranteeProductDto(Parcel in) {
        productTypeCode = in.readString();
        productType = in.readString();
        channelCode = in.readString();
        title = in.readString();
        summary = in.readString();
        url = in.readString();
        imageUrl = in.readString();
        dataType = in.readString();
        extraInfo = in.readString();
        goodsCode = in.readString();
        price = in.readString();
        priceRemark = in.readString();
        categoryOne = in.readString();
        categoryOneName = in.readString();
        categoryTwo = in.readString();
        categoryTwoName = in.readString();
        shadeImage = in.readString();
        backgroundColor = in.readString();
        mainColor = in.readString();
        subColor = in.readString();
    }
}
