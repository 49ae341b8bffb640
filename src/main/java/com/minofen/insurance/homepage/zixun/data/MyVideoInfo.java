/*
 * Holds a video entry with an int id, title, cover image, detail URL, publish time, status and
 * reason, and moves it across a Parcel. The Parcel constructor reads the fields in the exact order
 * and types that writeToParcel writes them. CREATOR creates instances through that constructor.
 * writeToParcel and createTyped first offer the call to Robust's PatchProxy, and return early with
 * the patched outcome when a patch supports it.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MyVideoInfo implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored and parcelled as an int with writeInt and readInt. Widening it to long means changing
     * both parcel calls together.
     */
    public int dataId;
    public String coverImage;
    public String detailUrl;
    public long publishTime;
    public String title;
    public String status;
    public String reason;

    public MyVideoInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5164,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeInt(this.dataId);
        dest.writeString(this.title);
        dest.writeString(this.coverImage);
        dest.writeString(this.detailUrl);
        // publishTime is the only long in the record, and it sits between the strings. Reading it
        // with readInt would leave four bytes behind and corrupt status and reason.
        dest.writeLong(this.publishTime);
        dest.writeString(this.status);
        dest.writeString(this.reason);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MyVideoInfo(Parcel in) {
        this.dataId = in.readInt();
        this.title = in.readString();
        this.coverImage = in.readString();
        this.detailUrl = in.readString();
        this.publishTime = in.readLong();
        this.status = in.readString();
        this.reason = in.readString();
    }

    public static final Parcelable.Creator<MyVideoInfo> CREATOR = new Parcelable.Creator() {

        public static ChangeQuickRedirect changeQuickRedirect;

        public MyVideoInfo createTyped(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 5165,
                    new Class[]{Parcel.class}, MyVideoInfo.class);
            if (proxyResult.isSupported) {
                return (MyVideoInfo) proxyResult.result;
            }
            return new MyVideoInfo(in);
        }

        public MyVideoInfo[] newTypedArray(int size) {
            return new MyVideoInfo[size];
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
