/*
 * Carries a list of SearchCategoryInfo objects as a ResponseBase subclass and serialises it
 * through a Parcel. Unlike the typed lists in the sibling classes, this list goes through
 * writeList and readList, which store each element with its type, so the reader needs
 * SearchCategoryInfo's class loader.
 */
package com.minofen.user.search.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class SearchResultInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<SearchCategoryInfo> data;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 18680, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // writeList tags each element with its type. That takes more space than writeTypedList but
        // lets readList find the creator from the class name.
        dest.writeList(this.data);
    }

    public SearchResultInfo() {
    }

    public SearchResultInfo(Parcel in) {
        super(in);
        // The list is allocated here and readList only adds to it, so data is a list and never
        // null after this constructor.
        this.data = new ArrayList<SearchCategoryInfo>();
        in.readList(this.data, SearchCategoryInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<SearchResultInfo> CREATOR = new Parcelable.Creator<SearchResultInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SearchResultInfo createFromParcel(Parcel source) {
            Object[] args = new Object[]{source};
            PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 18681, new Class[]{Parcel.class}, SearchResultInfo.class);
            return (SearchResultInfo)(result.isSupported ? (SearchResultInfo)result.result : new SearchResultInfo(source));
        }

        @Override
        public SearchResultInfo[] newArray(int size) {
            return new SearchResultInfo[size];
        }
    };
}
