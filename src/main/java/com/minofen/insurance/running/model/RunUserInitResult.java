/*
 * Keeps the user's run init values as strings and parcels them field by field. getTotalRewardGold
 * turns totalRewardGold into a float for callers that need a number, falling back to 0 when the
 * text is missing or malformed. writeToParcel and the Parcel constructor handle the five string
 * fields in one fixed order, and CREATOR builds instances through that constructor.
 */
package com.minofen.insurance.running.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RunUserInitResult implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String isRun;
    public String isWithdraw;
    public String totalRewardGold;
    public String surplusRewardGold;

    /**
     * Null or empty text returns 0 without parsing; "12.5" returns 12.5f; text such as "abc" makes
     * Float.valueOf throw, and the catch returns 0 as well. A supported patch proxy result is
     * returned before any of this.
     */
    public float getTotalRewardGold() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6858, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        try {
            return TextUtils.isEmpty(totalRewardGold) ? 0 : Float.valueOf(totalRewardGold);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Declared after the getter but still parcelled, as the last of the five strings.
     */
    public String totalRunDistance;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 6859, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // All five fields are strings, so a mismatch between this order and the constructor's
        // would not fail; the values would silently land in the wrong fields.
        dest.writeString(this.isRun);
        dest.writeString(this.isWithdraw);
        dest.writeString(this.totalRewardGold);
        dest.writeString(this.surplusRewardGold);
        dest.writeString(this.totalRunDistance);
    }

    public RunUserInitResult() {
    }

    public RunUserInitResult(Parcel in) {
        this.isRun = in.readString();
        this.isWithdraw = in.readString();
        this.totalRewardGold = in.readString();
        this.surplusRewardGold = in.readString();
        this.totalRunDistance = in.readString();
    }

    public static final Parcelable.Creator<RunUserInitResult> CREATOR = new Parcelable.Creator<RunUserInitResult>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public RunUserInitResult createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 6860, new Class[]{Parcel.class}, RunUserInitResult.class);
            if (result.isSupported) {
                return (RunUserInitResult) result.result;
            }
            return new RunUserInitResult(source);
        }

        @Override
        public RunUserInitResult[] newArray(int size) {
            return new RunUserInitResult[size];
        }
    };
}
