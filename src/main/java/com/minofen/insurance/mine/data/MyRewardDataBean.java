/*
 * Holds a reward count, paging values kept as strings and a list of MineRewardBean entries, and
 * parcels them in one fixed order. The Parcel constructor reads rewardNumber, pageSize, currePage
 * and value in exactly the order writeToParcel writes them. A field added on one side must be
 * added at the same position on the other. CREATOR rebuilds objects from a Parcel unless the patch
 * hook supplies a result.
 */
package com.minofen.insurance.mine.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class MyRewardDataBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int rewardNumber;
    public String pageSize;
    public String currePage;
    public ArrayList<MineRewardBean> value;

    public MyRewardDataBean(Parcel in) {
        rewardNumber = in.readInt();
        pageSize = in.readString();
        currePage = in.readString();
        // The list is rebuilt element by element with MineRewardBean.CREATOR; a null list written
        // by writeTypedList comes back as null, not as an empty list.
        value = in.createTypedArrayList(MineRewardBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5558, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeInt(this.rewardNumber);
        dest.writeString(this.pageSize);
        dest.writeString(this.currePage);
        dest.writeTypedList(this.value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MyRewardDataBean() {

    }

    public static final Parcelable.Creator<MyRewardDataBean> CREATOR = new Creator<MyRewardDataBean>() {

        @Override
        public MyRewardDataBean[] newArray(int size) {
            return new MyRewardDataBean[size];
        }

        @Override
        public MyRewardDataBean createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5559, new Class[]{Parcel.class}, MyRewardDataBean.class);
            if (proxyResult.isSupported) {
                return (MyRewardDataBean) proxyResult.result;
            }
            return new MyRewardDataBean(source);
        }
    };
}
