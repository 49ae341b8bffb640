/*
 * Holds one message entry: text, links, image path, timestamps, ids and flag-like values such as
 * isRead and isTop, all kept as strings. It moves through a Parcel: writeToParcel writes the
 * fields in declaration order and the Parcel constructor reads them back in that same order.
 * getObjectID derives an identity from content, url, title and pushId only, by hashing the
 * toString result.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.StringUtils;

public class MineMessageDto implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String expireTime;
    public String timeDesc;
    public String imagePath;
    public String tag;
    public String businessTagId;
    public String isTodo;
    public String url;
    public String content;
    public String title;
    public String gmtCreated;
    public String pushId;
    public String businessNo;
    public String msgType;
    public String businessTypeId;
    public String isTop;
    public String pushTitle;
    public String isRead;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If PatchProxy finds a replacement registered on changeQuickRedirect, it handles the
        // write and this body is skipped.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5949, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Seventeen strings follow in declaration order; the constructor must read the same
        // seventeen in the same order.
        dest.writeString(this.expireTime);
        dest.writeString(this.timeDesc);
        dest.writeString(this.imagePath);
        dest.writeString(this.tag);
        dest.writeString(this.businessTagId);
        dest.writeString(this.isTodo);
        dest.writeString(this.url);
        dest.writeString(this.content);
        dest.writeString(this.title);
        dest.writeString(this.gmtCreated);
        dest.writeString(this.pushId);
        dest.writeString(this.businessNo);
        dest.writeString(this.msgType);
        dest.writeString(this.businessTypeId);
        dest.writeString(this.isTop);
        dest.writeString(this.pushTitle);
        dest.writeString(this.isRead);
    }

    public MineMessageDto() {
    }

    /**
     * A Parcel has no field names, so a field inserted here but not in writeToParcel would shift
     * every later value.
     */
    public MineMessageDto(Parcel in) {
        this.expireTime = in.readString();
        this.timeDesc = in.readString();
        this.imagePath = in.readString();
        this.tag = in.readString();
        this.businessTagId = in.readString();
        this.isTodo = in.readString();
        this.url = in.readString();
        this.content = in.readString();
        this.title = in.readString();
        this.gmtCreated = in.readString();
        this.pushId = in.readString();
        this.businessNo = in.readString();
        this.msgType = in.readString();
        this.businessTypeId = in.readString();
        this.isTop = in.readString();
        this.pushTitle = in.readString();
        this.isRead = in.readString();
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5950, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Only four fields are joined, with no separator, and null ones appear as "null": content
        // "Hi", url null, title "T" and pushId "7" give "HinullT7". Messages that differ only in
        // other fields, such as isRead, produce the same string.
        return this.content + url + title + pushId;
    }

    public String getObjectID() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5951, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The hash input comes from toString, so changing the fields that toString joins changes
        // every id this method returns.
        return StringUtils.md5(toString());
    }

    public static final Parcelable.Creator<MineMessageDto> CREATOR = new Parcelable.Creator<MineMessageDto>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MineMessageDto createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5952, new Class[]{Parcel.class}, MineMessageDto.class);
            if (proxyResult.isSupported) {
                return (MineMessageDto) proxyResult.result;
            }
            // Builds the message from the parcel unless a registered replacement supplies one.
            return new MineMessageDto(source);
        }

        @Override
        public MineMessageDto[] newArray(int size) {
            return new MineMessageDto[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the flattened data holds no file descriptors.
        return 0;
    }
}
