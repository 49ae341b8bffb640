/*
 * Wraps a single tag string so it can travel across a Parcel. writeToParcel writes only the
 * string, and the Parcel constructor reads it back. A null tag stays null, because writeString and
 * readString carry null. CREATOR builds instances through that constructor. writeToParcel and
 * createTyped first let Robust's PatchProxy return a patched outcome when a patch supports it.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NewsReadTag implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String tag;

    public NewsReadTag() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5170,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public NewsReadTag(Parcel in) {
        this.tag = in.readString();
    }

    public static final Parcelable.Creator<NewsReadTag> CREATOR = new Parcelable.Creator() {

        public static ChangeQuickRedirect changeQuickRedirect;

        // Returns the patched object when the proxy reports support. Otherwise it returns a new
        // instance read from the parcel's current position.
        public NewsReadTag createTyped(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 5171,
                    new Class[]{Parcel.class}, NewsReadTag.class);
            if (proxyResult.isSupported) {
                return (NewsReadTag) proxyResult.result;
            }
            return new NewsReadTag(in);
        }

        public NewsReadTag[] newTypedArray(int size) {
            return new NewsReadTag[size];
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
