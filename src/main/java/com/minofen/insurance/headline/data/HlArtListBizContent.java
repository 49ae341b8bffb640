/*
 * Gathers paging and filter values and moves them through a Parcel: two codes, a page number and
 * size, a province name, a label code and a channel code. writeToParcel writes five strings and
 * two ints in a fixed sequence, and the Parcel constructor reads that sequence back. Adding a
 * field means inserting it at the same place on both sides. The no-arg constructor leaves every
 * string null and both ints 0, and callers set the public fields directly. Rebuilding from a
 * Parcel passes through create, which PatchProxy can answer first.
 */
package com.minofen.insurance.headline.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HlArtListBizContent implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String directoryCode;

    public String locationType;

    public int pageNum;
    /**
     * No range is enforced here. Any int that is set, including 0 or a negative value, is written
     * and read back unchanged.
     */
    public int pageSize;
    public String provinceName;
    public String labelCategoryCode;

    public String ccode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2990, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.directoryCode);
        dest.writeString(this.locationType);
        // The two ints sit between the second and third strings, and the constructor reads them at
        // the same position.
        dest.writeInt(this.pageNum);
        dest.writeInt(this.pageSize);
        dest.writeString(this.provinceName);
        dest.writeString(this.labelCategoryCode);
        dest.writeString(this.ccode);
    }

    public HlArtListBizContent() {
    }

    public HlArtListBizContent(Parcel in) {
        this.directoryCode = in.readString();
        this.locationType = in.readString();
        this.pageNum = in.readInt();
        this.pageSize = in.readInt();
        this.provinceName = in.readString();
        this.labelCategoryCode = in.readString();
        // Read last to match the final writeString in writeToParcel.
        this.ccode = in.readString();
    }

    public static final Creator<HlArtListBizContent> CREATOR = new Creator<HlArtListBizContent>() {

        public HlArtListBizContent create(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2991, new Class[]{Parcel.class}, HlArtListBizContent.class);
            if (proxyResult.isSupported) {
                return (HlArtListBizContent) proxyResult.result;
            }
            return new HlArtListBizContent(in);
        }

        public HlArtListBizContent[] createArray(int size) {
            return new HlArtListBizContent[size];
        }


        @Override
        public HlArtListBizContent createFromParcel(Parcel source) {
            return create(source);
        }

        @Override
        public HlArtListBizContent[] newArray(int size) {
            return createArray(size);
        }
    };
}
