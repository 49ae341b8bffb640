/*
 * Groups the hits of one result category with its type, hit total, page, server time and a list of
 * analysed text terms, and moves all of it through a Parcel. The write order is hits, two strings,
 * two ints, a string, then a string list, and the Parcel constructor must read in exactly that
 * order. Creation goes through fromParcel, which lets PatchProxy return an instance before the
 * constructor runs.
 */
package com.minofen.user.search.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class SearchCategoryInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<SearchResultItem> hitsData;
    public String dataType;
    public String typeName;
    public int totalHits;
    public int currPage;
    public String serverTime;
    public ArrayList<String> textAnalyze;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 18678, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each SearchResultItem writes itself, and the constructor rebuilds the list with
        // SearchResultItem.CREATOR.
        dest.writeTypedList(this.hitsData);
        dest.writeString(this.dataType);
        dest.writeString(this.typeName);
        // The ints are written raw. Reading them in a different order would silently swap
        // totalHits and currPage instead of failing.
        dest.writeInt(this.totalHits);
        dest.writeInt(this.currPage);
        dest.writeString(this.serverTime);
        dest.writeStringList(this.textAnalyze);
    }

    public SearchCategoryInfo() {
    }

    public SearchCategoryInfo(Parcel in) {
        this.hitsData = in.createTypedArrayList(SearchResultItem.CREATOR);
        this.dataType = in.readString();
        this.typeName = in.readString();
        this.totalHits = in.readInt();
        this.currPage = in.readInt();
        this.serverTime = in.readString();
        this.textAnalyze = in.createStringArrayList();
    }

    public static final Parcelable.Creator<SearchCategoryInfo> CREATOR = new Parcelable.Creator<SearchCategoryInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SearchCategoryInfo fromParcel(Parcel source) {
            Object[] args = new Object[]{source};
            PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 18679, new Class[]{Parcel.class}, SearchCategoryInfo.class);
            // Uses the proxy's instance when the proxy handles the call; otherwise reads a new one
            // from the Parcel.
            return (SearchCategoryInfo)(result.isSupported ? (SearchCategoryInfo)result.result : new SearchCategoryInfo(source));
        }

        public SearchCategoryInfo[] newTypedArray(int size) {
            return new SearchCategoryInfo[size];
        }

        public SearchCategoryInfo createFromParcel(Parcel source) {
            return this.fromParcel(source);
        }

        public SearchCategoryInfo[] newArray(int size) {
            return this.newTypedArray(size);
        }
    };
}
