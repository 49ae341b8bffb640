/*
 * Holds one insurance product entry from a response and makes it Parcelable. writeToParcel appends
 * its fields after those of ResponseBase, and the Parcel constructor, reached through CREATOR,
 * reads them back in the identical sequence. Both directions first defer to the Robust PatchProxy
 * and skip their body when a patch reports the call as supported. The layout is positional, so a
 * new field needs its write and its read at the same index in both methods.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.List;

public class InsuranceInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String name;
    public String desc;
    public String price;
    public String originalPrice;
    public String priceType;
    public String imgUrl;
    /**
     * This is the only int in the layout and sits between imgUrl and shortName. It must be read
     * with readInt at exactly that place, or every later string is misread.
     */
    public int bufferImageID = 0;

    /**
     * The empty-string defaults apply only to objects built with the no-argument constructor. A
     * field set to null is written as null and comes back as null, not as an empty string.
     */
    public String shortName = "";
    public String iconImgUrl = "";

    public String isNeedLogin = "";
    public String onlyInsideStaff = "";
    public String bizOrigin = "";
    public String showType = "";
    public String publishTime = "";
    public String incomeRate = "";
    public String incomeDesc = "";
    public String specialIncome = "";
    public String goToUrl = "";
    public String isTop = "";
    public String materialId = "";

    public String extroInfo;
    public String programCode;
    public List<String> tags;

    public InsuranceInfo() {
        super();
    }

    public InsuranceInfo(Parcel in) {
        super(in);
        name = in.readString();
        desc = in.readString();
        price = in.readString();
        originalPrice = in.readString();
        priceType = in.readString();
        imgUrl = in.readString();
        bufferImageID = in.readInt();

        shortName = in.readString();
        iconImgUrl = in.readString();
        isNeedLogin = in.readString();
        onlyInsideStaff = in.readString();
        bizOrigin = in.readString();
        showType = in.readString();
        publishTime = in.readString();
        incomeRate = in.readString();
        incomeDesc = in.readString();
        specialIncome = in.readString();
        goToUrl = in.readString();
        isTop = in.readString();
        materialId = in.readString();
        extroInfo = in.readString();
        programCode = in.readString();
        // A null tags list written by writeStringList is recreated as null, and an empty one as an
        // empty list.
        tags = in.createStringArrayList();
    }

    public static final Parcelable.Creator<InsuranceInfo> CREATOR = new Parcelable.Creator<InsuranceInfo>() {
        @Override
        public InsuranceInfo createFromParcel(Parcel in) {
            // When a loaded patch reports the call as supported, its returned object is used and
            // the Parcel constructor below is not run.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2185, new Class[]{Parcel.class}, InsuranceInfo.class);
            if (result.isSupported) {
                return (InsuranceInfo) result.result;
            }
            return new InsuranceInfo(in);
        }

        @Override
        public InsuranceInfo[] newArray(int size) {
            return new InsuranceInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 2184, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(price);
        dest.writeString(originalPrice);
        dest.writeString(priceType);
        dest.writeString(imgUrl);
        dest.writeInt(bufferImageID);

        dest.writeString(shortName);
        dest.writeString(iconImgUrl);
        dest.writeString(isNeedLogin);
        dest.writeString(onlyInsideStaff);
        dest.writeString(bizOrigin);
        dest.writeString(showType);
        dest.writeString(publishTime);
        dest.writeString(incomeRate);
        dest.writeString(incomeDesc);
        dest.writeString(specialIncome);
        dest.writeString(goToUrl);
        dest.writeString(isTop);
        dest.writeString(materialId);
        dest.writeString(extroInfo);
        dest.writeString(programCode);
        // tags is the last item, so a new field can go after it as long as the constructor reads
        // that field after createStringArrayList.
        dest.writeStringList(tags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
