/*
 * Describes one banner item, with ids, type, name, image, link, play time and ad title, as a
 * ResponseBase that passes between components as a Parcelable. writeToParcel lets the base class
 * write first, then writes an int, a long and nine strings. The Parcel constructor calls super(in)
 * and reads them in the identical order. That order differs from the field declarations, so the
 * write and read lists, not the declarations, define the layout.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class ZXBannerNew extends ResponseBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String contentType;

    public int id;

    public long dataId;

    public String type;

    public String name;

    public String coverImage;

    public String status;

    public String subtitle;

    public String url;

    public String playTime;//播放时长

    public String adTitle;


    public ZXBannerNew() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A patch reported by Robust's PatchProxy replaces this whole write.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5182, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeLong(this.dataId);
        dest.writeString(this.type);
        dest.writeString(this.name);
        // status is written before coverImage here, unlike the declaration order; the reader
        // follows this same sequence.
        dest.writeString(this.status);
        dest.writeString(this.coverImage);
        dest.writeString(this.url);
        dest.writeString(this.subtitle);
        dest.writeString(this.contentType);
        dest.writeString(this.playTime);
        dest.writeString(this.adTitle);
    }


    public static final Creator<ZXBannerNew> CREATOR = new Creator<ZXBannerNew>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        public ZXBannerNew createFromParcel(Parcel source) {
            // With no patch reported, CREATOR defers to the Parcel constructor below.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5183, new Class[]{Parcel.class}, ZXBannerNew.class);
            if (proxyResult.isSupported) {
                return (ZXBannerNew) proxyResult.result;
            }
            return new ZXBannerNew(source);
        }


        public ZXBannerNew[] newArray(int size) {
            return new ZXBannerNew[size];
        }
    };


    public ZXBannerNew(Parcel in) {
        super(in);
        // id and dataId are read as an int and then a long, the widths used when writing; a
        // mismatch would shift every later field.
        this.id = in.readInt();
        this.dataId = in.readLong();
        this.type = in.readString();
        this.name = in.readString();
        this.status = in.readString();
        this.coverImage = in.readString();
        this.url = in.readString();
        this.subtitle = in.readString();
        this.contentType = in.readString();
        this.playTime = in.readString();
        this.adTitle = in.readString();
    }
}
