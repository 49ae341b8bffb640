/*
 * Holds the state of one weight goal and flattens it into a Parcel one field at a time. Boxed
 * numbers go through writeValue and readValue, and strings go through writeString and readString,
 * so null values survive the round trip. The Parcel constructor reads in exactly the sequence that
 * writeToParcel writes, which is not the order in which the fields are declared.
 */
package com.minofen.insurance.weightscale.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WsGoalResult implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Long goalId;
    public Integer goalStatus;//目标达成状态
    public String goalNum;// 目标体重值
    public Integer goalTime;// 目标时间周期
    public Integer goalRemainingTime;//目标剩余时间
    public String goalRemainingNum;//现在距离达成目标剩余体重
    public String weightChangeNum;//设置目标到现在为止的体重变化
    public String remainingTimeRate;//目标剩余时间占目标周期的百分比
    public String remainingWeightRate;//目标偏离体重百分比
    public Integer goalChangeType;//目标减重或增重
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this,
            changeQuickRedirect, false, 8501,
            new Class[] {Parcel.class, Integer.TYPE},
            Void.TYPE).isSupported) {
            return;
        }
        // The sequence is goalId, goalNum, goalTime, goalRemainingTime, goalRemainingNum,
        // goalStatus, goalChangeType, then the three change and rate strings. Any reorder here
        // must be copied into the Parcel constructor, or values land in the wrong fields or the
        // casts there fail.
        dest.writeValue(this.goalId);
        dest.writeString(this.goalNum);
        dest.writeValue(this.goalTime);
        dest.writeValue(this.goalRemainingTime);
        dest.writeString(this.goalRemainingNum);
        dest.writeValue(this.goalStatus);
        dest.writeValue(this.goalChangeType);
        dest.writeString(this.weightChangeNum);
        dest.writeString(this.remainingTimeRate);
        dest.writeString(this.remainingWeightRate);
    }

    public WsGoalResult() {
    }

    public WsGoalResult(Parcel in) {
        // Each readValue result is cast back to its boxed type; a null that was written comes back
        // as null, not as zero.
        this.goalId = (Long) in.readValue(Long.class.getClassLoader());
        this.goalNum = in.readString();
        this.goalTime = (Integer) in.readValue(Integer.class.getClassLoader());
        this.goalRemainingTime = (Integer) in.readValue(Integer.class.getClassLoader());
        this.goalRemainingNum = in.readString();
        this.goalStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.goalChangeType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.weightChangeNum = in.readString();
        this.remainingTimeRate = in.readString();
        this.remainingWeightRate = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances, including when
     * WsGoalInfo reads its nested result.
     */
    public static final Parcelable.Creator<WsGoalResult> CREATOR = new Parcelable.Creator<WsGoalResult>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WsGoalResult createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 8502,
                    new Class[]{Parcel.class}, WsGoalResult.class);
            if (result.isSupported) {
                return (WsGoalResult) result.result;
            }
            return new WsGoalResult(source);
        }

        @Override
        public WsGoalResult[] newArray(int size) {
            return new WsGoalResult[size];
        }
    };
}
