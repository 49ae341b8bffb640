/*
 * Holds one search hit: channel and data-type codes, text, links, three remark fields and price
 * details, all stored as strings, and carries them across a Parcel. writeToParcel and the Parcel
 * constructor list the thirteen fields in the same order. The creator asks PatchProxy before
 * falling back to that constructor.
 */
package com.minofen.user.search.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SearchResultItem implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String channelCode; //渠道码
    public String dataType;   //数据类型码
    public String title;
    public String summary;
    public String url;
    public String imageUrl;
    public String extraInfo;
    public String remark1;
    public String remark2;
    public String remark3;
    /**
     * The price is kept as a string, not a number, so whatever text the response held stays as is,
     * including empty or null.
     */
    public String price;
    public String unit;
    public String priceRemark;

    public SearchResultItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 18682, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new field must be added at the same position here and in the constructor. Inserting it
        // on one side only shifts every later string into the wrong field.
        dest.writeString(this.channelCode);
        dest.writeString(this.dataType);
        dest.writeString(this.title);
        dest.writeString(this.summary);
        dest.writeString(this.url);
        dest.writeString(this.imageUrl);
        dest.writeString(this.extraInfo);
        dest.writeString(this.remark1);
        dest.writeString(this.remark2);
        dest.writeString(this.remark3);
        dest.writeString(this.price);
        dest.writeString(this.unit);
        dest.writeString(this.priceRemark);
    }

    public SearchResultItem(Parcel in) {
        // Fields are read back in the exact order writeToParcel wrote them.
        this.channelCode = in.readString();
        this.dataType = in.readString();
        this.title = in.readString();
        this.summary = in.readString();
        this.url = in.readString();
        this.imageUrl = in.readString();
        this.extraInfo = in.readString();
        this.remark1 = in.readString();
        this.remark2 = in.readString();
        this.remark3 = in.readString();
        this.price = in.readString();
        this.unit = in.readString();
        this.priceRemark = in.readString();
    }

    public static final Parcelable.Creator<SearchResultItem> CREATOR = new Parcelable.Creator<SearchResultItem>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SearchResultItem createFromParcel(Parcel source) {
            Object[] args = new Object[]{source};
            PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 18683, new Class[]{Parcel.class}, SearchResultItem.class);
            // When the proxy handles the call, its result replaces the constructor entirely.
            return (SearchResultItem)(result.isSupported ? (SearchResultItem)result.result : new SearchResultItem(source));
        }

        @Override
        public SearchResultItem[] newArray(int size) {
            return new SearchResultItem[size];
        }
    };
}
