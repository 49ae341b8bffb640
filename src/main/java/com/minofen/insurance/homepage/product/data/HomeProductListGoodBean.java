/*
 * Parcelable product entry of fifteen string fields, passed through a Parcel. writeToParcel and
 * the Parcel constructor use one fixed field order, and CREATOR rebuilds entries through that
 * constructor.
 */
package com.minofen.insurance.homepage.product.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HomeProductListGoodBean implements Parcelable {
    /**
     * Robust hook checked by the guards in writeToParcel and createFromParcel.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String categoryOne;
    public String categoryOneName;
    public String categoryTwo;
    public String categoryTwoName;
    public String channelCode;
    public String dataType;
    public String extraInfo;
    public String goodsCode;
    public String imageUrl;
    public String price;
    public String priceRemark;
    public String summary;
    public String title;
    public String unit;
    public String url;

    public HomeProductListGoodBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If a patch takes this call, the patch alone decides what is written.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4411, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // The order here must match the constructor below exactly; swapping, say, price and
        // priceRemark on one side only would load each into the other field. writeString accepts
        // null, so unset fields come back as null.
        dest.writeString(this.categoryOne);
        dest.writeString(this.categoryOneName);
        dest.writeString(this.categoryTwo);
        dest.writeString(this.categoryTwoName);
        dest.writeString(this.channelCode);
        dest.writeString(this.dataType);
        dest.writeString(this.extraInfo);
        dest.writeString(this.goodsCode);
        dest.writeString(this.imageUrl);
        dest.writeString(this.price);
        dest.writeString(this.priceRemark);
        dest.writeString(this.summary);
        dest.writeString(this.title);
        dest.writeString(this.unit);
        dest.writeString(this.url);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    public HomeProductListGoodBean(Parcel in) {
        this.categoryOne = in.readString();
        this.categoryOneName = in.readString();
        this.categoryTwo = in.readString();
        this.categoryTwoName = in.readString();
        this.channelCode = in.readString();
        this.dataType = in.readString();
        this.extraInfo = in.readString();
        this.goodsCode = in.readString();
        this.imageUrl = in.readString();
        this.price = in.readString();
        this.priceRemark = in.readString();
        this.summary = in.readString();
        this.title = in.readString();
        this.unit = in.readString();
        this.url = in.readString();
    }

    public static final Creator<HomeProductListGoodBean> CREATOR = new Creator<HomeProductListGoodBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public HomeProductListGoodBean createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4412, new Class[]{Parcel.class}, HomeProductListGoodBean.class);
            if (proxyResult.isSupported)
                return (HomeProductListGoodBean) proxyResult.result;
            // Without a patch, a fresh entry is read through the Parcel constructor.
            return new HomeProductListGoodBean(source);
        }

        @Override
        public HomeProductListGoodBean[] newArray(int size) {
            // Returns size empty slots for callers building typed arrays.
            return new HomeProductListGoodBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the entry holds no file descriptors.
        return 0;
    }
}
