/*
 * Response carrying one nested SuggestionRewardBena after the base response fields, parcelled in
 * that order on both sides. CREATOR rebuilds it through the Parcel constructor unless the patch
 * hook supplies the result.
 */
package com.minofen.insurance.mine.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

/**
 * @Description ：意见数据
 */
public class MySuggestionInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SuggestionRewardBena rewardData;

    public MySuggestionInfo(Parcel in) {
        super(in);
        // Read after super(in) because writeToParcel calls super.writeToParcel first; the nested
        // type's class loader lets its CREATOR be located.
        rewardData = in.readParcelable(SuggestionRewardBena.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported patch result returns before both the base write and the rewardData write, so
        // neither is written here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5570, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.rewardData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MySuggestionInfo() {

    }

    /**
     * Lets containing types rebuild this response with readParcelable; newArray serves typed array
     * creation.
     */
    public static final Parcelable.Creator<MySuggestionInfo> CREATOR = new Creator<MySuggestionInfo>() {

        @Override
        public MySuggestionInfo[] newArray(int size) {
            return new MySuggestionInfo[size];
        }

        @Override
        public MySuggestionInfo createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5571, new Class[]{Parcel.class}, MySuggestionInfo.class);
            if (proxyResult.isSupported) {
                return (MySuggestionInfo) proxyResult.result;
            }
            return new MySuggestionInfo(source);
        }
    };
}
