/*
 * Wraps a response whose payload is a list of search words, each paired with a hot flag, and makes
 * it Parcelable on top of ResponseBase. The outer class writes the base fields and then the list.
 * HotSearchBean writes its word and flag, and isHot() turns the flag into a boolean. Every
 * serialising method and creator first consults PatchProxy and falls back to its own body only
 * when the proxy does not handle the call.
 */
package com.minofen.user.search.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class ReMenSearch extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<HotSearchBean> data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 18673, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // Each HotSearchBean writes itself through its own writeToParcel, and the constructor
        // below rebuilds it with HotSearchBean.CREATOR.
        dest.writeTypedList(this.data);
    }

    public ReMenSearch() {
    }

    public ReMenSearch(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(HotSearchBean.CREATOR);
    }

    public static final Parcelable.Creator<ReMenSearch> CREATOR = new Parcelable.Creator<ReMenSearch>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ReMenSearch createFromParcel(Parcel source) {
            Object[] args = new Object[]{source};
            PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 18674, new Class[]{Parcel.class}, ReMenSearch.class);
            return (ReMenSearch)(result.isSupported ? (ReMenSearch)result.result : new ReMenSearch(source));
        }

        @Override
        public ReMenSearch[] newArray(int size) {
            return new ReMenSearch[size];
        }
    };


    public static class HotSearchBean implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String word;
        /**
         * Kept as the raw string that was received; the method of the same name interprets it.
         */
        public String isHot;

        /**
         * Returns the proxy's Boolean when the proxy handles the call. Otherwise it returns true
         * only when the flag is exactly "1": "0", "true", " 1" and null all give false. Calling
         * equals on the literal means a null flag gives false instead of throwing.
         */
        public boolean isHot() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18675, new Class[0], Boolean.TYPE);
            return (Boolean)(result.isSupported ? (Boolean)result.result:"1".equals(this.isHot));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 18676, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            // The word comes before the flag on both the write side and the read side.
            dest.writeString(this.word);
            dest.writeString(this.isHot);
        }

        public HotSearchBean() {
        }

        public HotSearchBean(Parcel in) {
            this.word = in.readString();
            this.isHot = in.readString();
        }

        public static final Parcelable.Creator<HotSearchBean> CREATOR = new Parcelable.Creator<HotSearchBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public HotSearchBean createFromParcel(Parcel source) {
                Object[] args = new Object[]{source};
                PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 18677, new Class[]{Parcel.class}, HotSearchBean.class);
                return (HotSearchBean)(result.isSupported ? (HotSearchBean)result.result : new HotSearchBean(source));
            }

            @Override
            public HotSearchBean[] newArray(int size) {
                return new HotSearchBean[size];
            }
        };
    }
}
