/*
 * Holds a to-do title entry: codes, click behaviour, a title, a list of key and value extras and a
 * status pair, all parcelable. The write and read paths walk the same eight fields in the same
 * order, handing the nested pairs to CustomPolicyKeyValueDto.
 */
package com.minofen.policy.custom.moudle;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class CustomPolicyTitleItemDto implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String itemCode;
    public String itemType;
    /**
     * A boxed Boolean, so it can be true, false or null, and all three survive parcelling.
     */
    public Boolean canClick;
    public String clickJumpUrl;
    public String clickTips;

    public String title;

    public ArrayList<CustomPolicyKeyValueDto> extraContent;

    public CustomPolicyKeyValueDto status;


    public CustomPolicyTitleItemDto() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 10549, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.itemCode);
        dest.writeString(this.itemType);
        // writeValue tags the value's type, which is how null stays distinct from false; readValue
        // needs that tag to read it back.
        dest.writeValue(this.canClick);
        dest.writeString(this.clickJumpUrl);
        dest.writeString(this.clickTips);
        dest.writeString(this.title);
        // Each element is written through its own writeToParcel without a class name; a null list
        // is written as -1 and read back as null.
        dest.writeTypedList(this.extraContent);
        dest.writeParcelable(this.status, flags);
    }

    public CustomPolicyTitleItemDto(Parcel in) {
        this.itemCode = in.readString();
        this.itemType = in.readString();
        this.canClick = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.clickJumpUrl = in.readString();
        this.clickTips = in.readString();
        this.title = in.readString();
        this.extraContent = in.createTypedArrayList(CustomPolicyKeyValueDto.CREATOR);
        // status is written with its class name, unlike the list elements, so it is read with
        // readParcelable rather than through the CREATOR directly.
        this.status = in.readParcelable(CustomPolicyKeyValueDto.class.getClassLoader());
    }

    public static final Parcelable.Creator<CustomPolicyTitleItemDto> CREATOR = new Parcelable.Creator<CustomPolicyTitleItemDto>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CustomPolicyTitleItemDto createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10550, new Class[]{Parcel.class}, CustomPolicyTitleItemDto.class);
            if (proxyResult.isSupported) {
                return (CustomPolicyTitleItemDto) proxyResult.result;
            }
            return new CustomPolicyTitleItemDto(source);
        }

        @Override
        public CustomPolicyTitleItemDto[] newArray(int size) {
            return new CustomPolicyTitleItemDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
