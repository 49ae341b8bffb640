/*
 * Holds an article id, a ccode string, and a start and end time as longs, and moves them across a
 * Parcel. writeToParcel writes the two strings and then the two longs, and the Parcel constructor
 * reads them in the same order and types. Swapping startTime and endTime in only one place would
 * invert the range without raising any error. CREATOR creates instances through that constructor.
 * writeToParcel and createTyped first offer the call to Robust's PatchProxy.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RecordPlayBizContent implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String articleId;
    public String ccode;
    public long startTime;
    public long endTime;

    /**
     * Fields stay at their defaults, null strings and zero times, which parcel and read back
     * unchanged.
     */
    public RecordPlayBizContent() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5172,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.articleId);
        dest.writeString(this.ccode);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public RecordPlayBizContent(Parcel in) {
        this.articleId = in.readString();
        this.ccode = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
    }

    public static final Parcelable.Creator<RecordPlayBizContent> CREATOR = new Parcelable.Creator() {

        public static ChangeQuickRedirect changeQuickRedirect;

        public RecordPlayBizContent createTyped(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 5173,
                    new Class[]{Parcel.class}, RecordPlayBizContent.class);
            if (proxyResult.isSupported) {
                return (RecordPlayBizContent) proxyResult.result;
            }
            return new RecordPlayBizContent(in);
        }

        // Returns an array of nulls with the given length. Parcel uses it when reading an array of
        // this type.
        public RecordPlayBizContent[] newTypedArray(int size) {
            return new RecordPlayBizContent[size];
        }

        @Override
        public Object createFromParcel(Parcel in) {
            return createTyped(in);
        }

        @Override
        public Object[] newArray(int size) {
            return newTypedArray(size);
        }

    };
}
