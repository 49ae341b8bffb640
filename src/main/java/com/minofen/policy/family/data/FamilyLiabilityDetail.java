/*
 * Describes one product liability with names, ids, a list of FamilyProduct entries, a terms link
 * and an optional flag, and moves it through a Parcel in a fixed field order.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FamilyLiabilityDetail implements Parcelable {
    public FamilyLiabilityDetail() {
    }

    public String productName; //产品名称
    public String productAlias; //产品别名
    public String productId; //产品ID
    public String liabilityCode; //责任编码
    public ArrayList<FamilyProduct> productList; //配置项列表
    public String infoUrl; //保险条款
    /**
     * optional is a plain int, so it reads back as 0 when never set.
     */
    public int optional;


    protected FamilyLiabilityDetail(Parcel in) {
        productName = in.readString();
        productAlias = in.readString();
        productId = in.readString();
        liabilityCode = in.readString();
        // The list is created before readList fills it, so productList is never null after
        // unparceling: a list written as null comes back empty.
        productList = new ArrayList<>();
        in.readList(productList, FamilyProduct.class.getClassLoader());
        infoUrl = in.readString();
        optional = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productName);
        dest.writeString(productAlias);
        dest.writeString(productId);
        dest.writeString(liabilityCode);
        // writeList stores each entry with its class name, which is why the read side passes
        // FamilyProduct's class loader.
        dest.writeList(productList);
        dest.writeString(infoUrl);
        dest.writeInt(optional);
    }

    public static final Creator<FamilyLiabilityDetail> CREATOR = new Creator<FamilyLiabilityDetail>() {
        @Override
        public FamilyLiabilityDetail createFromParcel(Parcel in) {
            return new FamilyLiabilityDetail(in);
        }

        @Override
        public FamilyLiabilityDetail[] newArray(int size) {
            return new FamilyLiabilityDetail[size];
        }
    };

}
