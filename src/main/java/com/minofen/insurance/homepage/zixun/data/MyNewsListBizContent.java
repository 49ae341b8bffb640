/*
 * Parcelable request parameters for a paged list, holding a cursor, a code, a page number, a page
 * size and a list type. writeToParcel flattens them as long, string, int, int, long, and the
 * Parcel constructor, reached through CREATOR, reads them in the same order. Both paths give the
 * PatchProxy hook the first chance to run.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MyNewsListBizContent implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 游标
     */
    public long pageId;
    /**
     * Has no description like its neighbours; written and read as a string, with null coming back
     * as null.
     */
    public String code;
    /**
     * 页码
     */
    public int pageNum;
    /**
     * 每页多少条
     */
    public int pageSize;
    /**
     * 列表类型
     */
    public long labelType;

    public static final Creator<MyNewsListBizContent> CREATOR = new Creator<MyNewsListBizContent>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MyNewsListBizContent createFromParcel(Parcel parcel) {
            // If the hook reports isSupported, its object is returned and the Parcel is not read.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 5157,
                    new Class[]{Parcel.class}, MyNewsListBizContent.class);
            if (result.isSupported) {
                return (MyNewsListBizContent) result.result;
            }
            return new MyNewsListBizContent(parcel);
        }

        @Override
        public MyNewsListBizContent[] newArray(int i) {
            return new MyNewsListBizContent[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported hook skips all five writes below.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5156,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // Widths differ per field, long, string, int, int, long, so reading in another order would
        // not only swap values but shift every later read. pageNum and pageSize are ints while
        // pageId and labelType are longs, and the reader must use the same width for each.
        dest.writeLong(pageId);
        dest.writeString(code);
        dest.writeInt(pageNum);
        dest.writeInt(pageSize);
        dest.writeLong(labelType);
    }

    public MyNewsListBizContent() {
    }

    /**
     * Mirrors writeToParcel step for step; changing a field's type or position needs the same
     * change there.
     */
    public MyNewsListBizContent(Parcel in) {
        this.pageId = in.readLong();
        this.code = in.readString();
        this.pageNum = in.readInt();
        this.pageSize = in.readInt();
        this.labelType = in.readLong();
    }
}
