/*
 * Wraps a page of news list data, a NewsListResult, inside a ResponseBase and carries it across a
 * Parcel. writeToParcel writes the base fields first and then the result as a nested Parcelable.
 * The Parcel constructor reads them in that same order, after super(in). CREATOR builds instances
 * through that constructor. writeToParcel and createTyped each let Robust's PatchProxy replace the
 * call when a patch supports it.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

//资讯列表
public class NewsListInfo extends ResponseBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    public NewsListResult result;

    public static final Parcelable.Creator<NewsListInfo> CREATOR = new Parcelable.Creator() {

        public static ChangeQuickRedirect changeQuickRedirect;

        public NewsListInfo createTyped(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 5167,
                    new Class[]{Parcel.class}, NewsListInfo.class);
            if (proxyResult.isSupported) {
                return (NewsListInfo) proxyResult.result;
            }
            return new NewsListInfo(in);
        }

        public NewsListInfo[] newTypedArray(int size) {
            return new NewsListInfo[size];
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5166,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // writeParcelable records the class name before the body, so readParcelable needs a class
        // loader that can find NewsListResult. A null result is written as null and read back as
        // null.
        dest.writeParcelable(this.result, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public NewsListInfo() {
    }

    public NewsListInfo(Parcel in) {
        super(in);
        this.result = in.readParcelable(NewsListResult.class.getClassLoader());
    }

}
