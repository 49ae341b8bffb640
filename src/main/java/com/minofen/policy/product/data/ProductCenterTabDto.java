/*
 * Carries one product-center tab's text, URL and id fields as a Parcelable response object.
 * writeToParcel writes the superclass state and then seven strings, and the Parcel constructor
 * reads them back in the same order. CREATOR rebuilds instances through that constructor.
 * writeToParcel and createFromParcel first ask PatchProxy whether a patch handles the call, and
 * return early when one does.
 */
package com.minofen.policy.product.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class ProductCenterTabDto extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public String desc;
    public String code;
    public String seoDesc;
    public String channelUrl;
    public String icoImgUrl;
    public String materialId;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // When a patch handles the call, the whole body is skipped, including the superclass
        // write.
        if(PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 13804, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
        } else {
            // The superclass state goes first because the Parcel constructor calls super(in)
            // before reading any field.
            super.writeToParcel(dest, flags);
            // Keep this order in step with the Parcel constructor. Moving one string on only one
            // side shifts every later field, so that a title would be read back as desc, and so
            // on.
            dest.writeString(title);
            dest.writeString(desc);
            dest.writeString(code);
            dest.writeString(seoDesc);
            dest.writeString(channelUrl);
            dest.writeString(icoImgUrl);
            dest.writeString(materialId);
        }
    }

    public ProductCenterTabDto() {
    }

    public ProductCenterTabDto(Parcel in) {
        super(in);
        title = in.readString();
        desc = in.readString();
        code = in.readString();
        seoDesc = in.readString();
        channelUrl = in.readString();
        icoImgUrl = in.readString();
        materialId = in.readString();
    }

    public static final Parcelable.Creator<ProductCenterTabDto> CREATOR = new Parcelable.Creator<ProductCenterTabDto>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        // Goes through the Parcel constructor unless a patch supplies the instance.
        public ProductCenterTabDto createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 13805, new Class[]{Parcel.class}, ProductCenterTabDto.class);
            if(proxyResult.isSupported) {
                return (ProductCenterTabDto) proxyResult.result;
            } else {
                return new ProductCenterTabDto(source);
            }
        }

        public ProductCenterTabDto[] newArray(int size) {
            return new ProductCenterTabDto[size];
        }
    };
}
