/*
 * Response type that extends ResponseBase with a nested ResultBean holding a URL. ResultBean is
 * itself a ResponseBase, so when parceled the outer base fields come first, then the nested bean
 * with its own base fields and url. Each level's Parcel constructor calls super first and then
 * reads its own field, matching the order its writeToParcel uses. CREATOR on each class routes
 * creation through those constructors, and every write or create path first offers the call to the
 * PatchProxy hook.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class MyNewsFabuVideoInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Parcelable.Creator<MyNewsFabuVideoInfo> CREATOR = new Parcelable.Creator<MyNewsFabuVideoInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MyNewsFabuVideoInfo createFromParcel(Parcel source) {
            // When the hook reports isSupported, its object is returned and source is not read.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5153,
                    new Class[]{Parcel.class}, MyNewsFabuVideoInfo.class);
            if (result.isSupported) {
                return (MyNewsFabuVideoInfo) result.result;
            }
            return new MyNewsFabuVideoInfo(source);
        }

        @Override
        public MyNewsFabuVideoInfo[] newArray(int size) {
            return new MyNewsFabuVideoInfo[size];
        }
    };

    /**
     * Kept private and reached through getResult and setResult; it may be null, and
     * writeParcelable and readParcelable carry a null through as null.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public MyNewsFabuVideoInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported hook replaces the whole write, including the base fields.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5152,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // super.writeToParcel must come first so the layout matches the constructor below, which
        // calls super(in) before reading result.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public MyNewsFabuVideoInfo(Parcel in) {
        super(in);
        // ResultBean's class loader lets readParcelable find the nested type's CREATOR and rebuild
        // it from the stream.
        this.result = in.readParcelable(ResultBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nested payload carrying a url, also a ResponseBase, so its parcel part holds the base fields
     * before the url string.
     */
    public static class ResultBean extends ResponseBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static final Parcelable.Creator<ResultBean> CREATOR = new Parcelable
            .Creator<ResultBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ResultBean createFromParcel(Parcel source) {
                // A supported hook result is returned in place of a parcel-built ResultBean.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false,
                        5155, new Class[]{Parcel.class}, ResultBean.class);
                if (result.isSupported) {
                    return (ResultBean) result.result;
                }
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public ResultBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // If the hook handles the call, neither the base fields nor url is written.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5154,
                    new Class[]{Parcel.class, int.class}, void.class).isSupported) {
                return;
            }
            // The base part goes first and url last; the Parcel constructor reads them in that
            // same order.
            super.writeToParcel(dest, flags);
            dest.writeString(this.url);
        }

        /**
         * super(in) consumes the ResponseBase fields before url is read, keeping both sides in
         * step.
         */
        public ResultBean(Parcel in) {
            super(in);
            this.url = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
