/*
 * A Parcelable record for one group-buy item: material id and name, two prices, an image, a group
 * size, an end time, a server time and a link. writeToParcel and GroupBuyInfo(Parcel) must keep
 * the same order of nine fields, and CREATOR rebuilds instances through that constructor.
 */
package com.minofen.insurance.homepage.health.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GroupBuyInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String materialId;
    public String materialName;
    /**
     * Both prices, like groupNum and endTime, are kept as strings, so this class does no number
     * parsing or formatting.
     */
    public String uprice;
    public String price;
    public String imageUrl;
    public String groupNum; //拼团人数
    public String endTime;
    /**
     * The only field that is not a string, so it is written with writeLong at position eight,
     * between endTime and gotoUrl.
     */
    public long   serverTime;
    public String gotoUrl;

    public GroupBuyInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {


        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this,
                changeQuickRedirect, false, 4120, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }

        // writeString accepts null, and readString returns null for it, so unset strings survive
        // the round trip as null.
        parcel.writeString(materialId);
        parcel.writeString(materialName);
        parcel.writeString(uprice);
        parcel.writeString(price);
        parcel.writeString(imageUrl);
        parcel.writeString(groupNum);
        parcel.writeString(endTime);
        parcel.writeLong(serverTime);
        parcel.writeString(gotoUrl);
    }

    /**
     * Must read each value with the same type and in the same order used by writeToParcel, or
     * later fields come back shifted.
     */
    public GroupBuyInfo(Parcel parcel){
        materialId = parcel.readString();
        materialName = parcel.readString();
        uprice = parcel.readString();
        price = parcel.readString();
        imageUrl = parcel.readString();
        groupNum = parcel.readString();
        endTime = parcel.readString();
        serverTime = parcel.readLong();
        gotoUrl = parcel.readString();
    }

    /**
     * Found by its name CREATOR when unparcelling; newArray supports reading typed arrays.
     */
    public static final Creator<GroupBuyInfo> CREATOR = new Creator<GroupBuyInfo>() {
        public GroupBuyInfo createFromParcel(Parcel parcel) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this,
                    changeQuickRedirect, false, 4121, new Class[]{Parcel.class}, GroupBuyInfo.class);
            if (result.isSupported) {
                return (GroupBuyInfo) result.result;
            }

            return new GroupBuyInfo(parcel);
        }

        public GroupBuyInfo[] newArray(int size) {
            return new GroupBuyInfo[size];
        }
    };
}
