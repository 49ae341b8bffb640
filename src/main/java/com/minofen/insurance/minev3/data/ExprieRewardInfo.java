/*
 * Carries a paged list of reward entries received as a network response, so that it can be passed
 * between Android components inside a Parcel. The ResponseBase fields go first, then size, start,
 * total and the list, and the Parcel constructor must read them back in exactly that order.
 * writeToParcel and parseParcel first ask Robust's PatchProxy whether an installed patch takes
 * over the call, and run their own body only when it does not.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.mine.data.MineRewardBean;

import java.util.ArrayList;

public class ExprieRewardInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each entry is written and rebuilt through MineRewardBean.CREATOR. A null list is stored as a
     * null marker by writeTypedList and comes back as null from createTypedArrayList, not as an
     * empty list.
     */
    public ArrayList<MineRewardBean> obj;
    public int size;
    public int start;
    public int total;

    public ExprieRewardInfo() {
    }

    public ExprieRewardInfo(Parcel in) {
        // The base class consumes its own fields first, so it must stay the first read here, just
        // as super.writeToParcel stays the first write.
        super(in);
        size = in.readInt();
        start = in.readInt();
        total = in.readInt();
        obj = in.createTypedArrayList(MineRewardBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If a patch is installed on changeQuickRedirect and supports this method, the patch has
        // already done the writing, and the plain writes below are skipped.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5898, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeInt(this.size);
        dest.writeInt(this.start);
        dest.writeInt(this.total);
        dest.writeTypedList(this.obj);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ExprieRewardInfo> CREATOR = new Parcelable.Creator<ExprieRewardInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ExprieRewardInfo createFromParcel(Parcel in) {
            return parseParcel(in);
        }

        @Override
        public ExprieRewardInfo[] newArray(int size) {
            return createArray(size);
        }

        public ExprieRewardInfo parseParcel(Parcel in) {
            // Only this step can be intercepted by a patch. Otherwise createFromParcel ends up in
            // the Parcel constructor.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 5899, new Class[]{Parcel.class}, ExprieRewardInfo.class);
            if (result.isSupported) {
                return (ExprieRewardInfo) result.result;
            } else {
                return new ExprieRewardInfo(in);
            }
        }

        public ExprieRewardInfo[] createArray(int size) {
            return new ExprieRewardInfo[size];
        }
    };
}
