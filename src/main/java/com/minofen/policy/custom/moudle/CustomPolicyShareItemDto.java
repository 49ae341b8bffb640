/*
 * Holds the data for a share entry: codes, click behaviour, display texts and a free-form map of
 * extra values, all parcelable. Ten strings are written and read in one fixed order, followed by
 * the map as a Java serializable object. The map is untyped, so readers must cast its keys and
 * values themselves.
 */
package com.minofen.policy.custom.moudle;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public class CustomPolicyShareItemDto implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String itemCode;
    public String itemType;
    /**
     * Held as a string here, not a boolean; this class does not check what values it takes.
     */
    public String canClick;
    public String clickJumpUrl;
    public String clickTips;

    public String name;

    public String value;

    public String title;


    public String subTitle;

    public String content;

    /**
     * Raw map; every key and value placed in it must be Serializable, because writeToParcel
     * serializes the whole map.
     */
    public HashMap extraInfo;


    public CustomPolicyShareItemDto() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 10547, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.itemCode);
        dest.writeString(this.itemType);
        dest.writeString(this.canClick);
        dest.writeString(this.clickJumpUrl);
        dest.writeString(this.clickTips);
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.content);
        // writeSerializable throws a RuntimeException if any entry cannot be serialized; a null
        // map is written as null and comes back null.
        dest.writeSerializable(this.extraInfo);
    }

    public CustomPolicyShareItemDto(Parcel in) {
        this.itemCode = in.readString();
        this.itemType = in.readString();
        this.canClick = in.readString();
        this.clickJumpUrl = in.readString();
        this.clickTips = in.readString();
        this.name = in.readString();
        this.value = in.readString();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.content = in.readString();
        // readSerializable returns an Object, hence the unchecked cast back to HashMap.
        this.extraInfo = (HashMap) in.readSerializable();
    }

    public static final Parcelable.Creator<CustomPolicyShareItemDto> CREATOR = new Parcelable.Creator<CustomPolicyShareItemDto>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CustomPolicyShareItemDto createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10548, new Class[]{Parcel.class}, CustomPolicyShareItemDto.class);
            if (proxyResult.isSupported) {
                return (CustomPolicyShareItemDto) proxyResult.result;
            }
            return new CustomPolicyShareItemDto(source);
        }

        @Override
        public CustomPolicyShareItemDto[] newArray(int size) {
            return new CustomPolicyShareItemDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
