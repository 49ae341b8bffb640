/*
 * Parcelable holder for one category name and its goods list, so the pair can be carried in an
 * Intent or Bundle; CREATOR rebuilds it through the protected Parcel constructor, which reads the
 * fields in the order writeToParcel writes them.
 */
package com.minofen.insurance.homepage.product.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HomeProductListResultBean implements Parcelable {
    public String categoryName;
    public ArrayList<HomeProductListGoodBean> goodsList;

    public HomeProductListResultBean() {
    }

    protected HomeProductListResultBean(Parcel in) {
        categoryName = in.readString();
        // The read order must match writeToParcel: the string first, then the typed list. A null
        // list written there comes back as null, not as an empty list.
        goodsList = in.createTypedArrayList(HomeProductListGoodBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryName);
        dest.writeTypedList(goodsList);
    }

    public static final Creator<HomeProductListResultBean> CREATOR = new Creator<HomeProductListResultBean>() {
        @Override
        public HomeProductListResultBean createFromParcel(Parcel in) {
            return new HomeProductListResultBean(in);
        }

        @Override
        public HomeProductListResultBean[] newArray(int size) {
            return new HomeProductListResultBean[size];
        }
    };
}
