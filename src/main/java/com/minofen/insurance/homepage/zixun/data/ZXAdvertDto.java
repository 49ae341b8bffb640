/*
 * Holds one advert entry of text fields plus cover width and height, and copies it through an
 * Android Parcel without any base class part. writeToParcel writes seven strings and then two
 * ints. The Parcel constructor, called from CREATOR, reads them back in exactly that order, so a
 * field added on one side must be added at the same position on the other.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ZXAdvertDto implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String name; // 广告标题
    public String subtitle; // 广告副标题
    public String coverImage; // 广告图像
    public String id;
    public String content;
    public String url;//文章地址
    public String viewNum;
    public int coverWidth;
    public int coverHeight;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Robust's PatchProxy is consulted first; if it reports a patch, the body below never
        // runs.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5180, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        dest.writeString(this.name);
        dest.writeString(this.subtitle);
        dest.writeString(this.coverImage);
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeString(this.url);
        dest.writeString(this.viewNum);
        dest.writeInt(this.coverWidth);
        dest.writeInt(this.coverHeight);
    }

    public static final Creator<ZXAdvertDto> CREATOR = new Creator<ZXAdvertDto>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        public ZXAdvertDto createFromParcel(Parcel source) {
            // The same patch check applies to reading; with no patch, a new object is built
            // straight from the parcel.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5181, new Class[]{Parcel.class}, ZXAdvertDto.class);
            if (proxyResult.isSupported) {
                return (ZXAdvertDto) proxyResult.result;
            }
            return new ZXAdvertDto(source);
        }


        public ZXAdvertDto[] newArray(int size) {
            return new ZXAdvertDto[size];
        }
    };


    public ZXAdvertDto(Parcel in) {
        this.name = in.readString();
        this.subtitle = in.readString();
        this.coverImage = in.readString();
        this.id = in.readString();
        this.content = in.readString();
        this.url = in.readString();
        this.viewNum = in.readString();
        // The two ints come after all the strings, matching the write order; reading them earlier
        // would shift every value.
        this.coverWidth = in.readInt();
        this.coverHeight = in.readInt();
    }
}
