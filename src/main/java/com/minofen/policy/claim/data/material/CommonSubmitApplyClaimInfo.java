/*
 * Carries the result of a claim submission as two strings on top of the data ResponseBase itself
 * parcels, and declares ClaimApply, a key/value pair parcelled on its own. In both classes, each
 * Parcelable method first asks the Robust PatchProxy whether a patch takes over, and runs its own
 * body only when the answer is unsupported. This class delegates to ResponseBase first in both
 * directions, so the parcel holds the parent's data followed by resultTip and tipCode.
 */
package com.minofen.policy.claim.data.material;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

/**
 * 提交理赔返回信息
 */
public class CommonSubmitApplyClaimInfo extends ResponseBase {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    public String resultTip;
    public String tipCode;

    public static final Parcelable.Creator<CommonSubmitApplyClaimInfo> CREATOR = new Parcelable.Creator<CommonSubmitApplyClaimInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CommonSubmitApplyClaimInfo createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 9731,
                    new Class[]{Parcel.class}, CommonSubmitApplyClaimInfo.class);
            if (result.isSupported) {
                return (CommonSubmitApplyClaimInfo) result.result;
            }
            return new CommonSubmitApplyClaimInfo(in);
        }

        @Override
        public CommonSubmitApplyClaimInfo[] newArray(int size) {
            return new CommonSubmitApplyClaimInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported patch writes the parcel itself, so nothing below runs here, including the
        // call to super.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9730,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // This must stay first because the Parcel constructor calls super(in) before reading
        // resultTip, so the parent's data has to come before this class's two strings in the
        // stream.
        super.writeToParcel(dest, flags);
        dest.writeString(resultTip);
        dest.writeString(tipCode);
    }

    /**
     * Builds an instance without a parcel, with both strings null; ResponseBase's no-argument
     * constructor runs first.
     */
    public CommonSubmitApplyClaimInfo() {
        super();
    }

    /**
     * Reads in exactly the order writeToParcel writes: the parent's data, then resultTip, then
     * tipCode.
     */
    public CommonSubmitApplyClaimInfo(Parcel in) {
        super(in);
        resultTip = in.readString();
        tipCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 申请理赔请求参数
     */
    public static class ClaimApply implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * One claim field as a key/value pair, parcelled as two strings with the key first; the
         * Parcel constructor reads them back in that same order.
         */
        public String fieldKey;
        public String fieldValue;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9732,
                    new Class[]{Parcel.class, int.class}, void.class).isSupported) {
                return;
            }
            dest.writeString(fieldKey);
            dest.writeString(fieldValue);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<ClaimApply> CREATOR = new Parcelable.Creator<ClaimApply>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ClaimApply createFromParcel(Parcel in) {
                // Returns the patch's result when a patch supports this call; otherwise it builds
                // the pair from the parcel.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 9733,
                        new Class[]{Parcel.class}, ClaimApply.class);
                if (result.isSupported) {
                    return (ClaimApply) result.result;
                }
                return new ClaimApply(in);
            }

            @Override
            public ClaimApply[] newArray(int size) {
                return new ClaimApply[size];
            }

        };

        /**
         * An empty pair whose fieldKey and fieldValue start as null, to be filled in directly
         * before parcelling.
         */
        public ClaimApply() {
            super();
        }

        public ClaimApply(Parcel in) {
            fieldKey = in.readString();
            fieldValue = in.readString();
        }

    }
}
