/*
 * Holds exercise-related response values, all stored as strings, and passes them through a Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order, so the two lists must change together. CREATOR rebuilds instances from a
 * parcel. Both createFromParcel and writeToParcel first let PatchProxy take over the call.
 */
package com.minofen.policy.jlb.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

/**
 * * 健步保是否参与，运动信息
 */
public class ExerciseInfo extends ResponseBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The framework reads this field to rebuild instances; createFromParcel hands off to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ExerciseInfo> CREATOR = new Parcelable.Creator<ExerciseInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ExerciseInfo createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 11687,
                    new Class[]{Parcel.class}, ExerciseInfo.class);
            if (result.isSupported) {
                return (ExerciseInfo) result.result;
            }

            return new ExerciseInfo(in);
        }

        // Returns an array of nulls of the requested size, which Parcel uses for typed arrays.
        public ExerciseInfo[] newArray(int size) {
            return new ExerciseInfo[size];
        }
    };

    // 提示信息链接
    public String exerciseLevelUrl = "";

    // 当前级别等级名称
    public String exerciseLevelName = "";

    // 运动次数
    public String exerciseCount = "0";

    // 运动目标
    public String exerciseGoal = "0";

    // 保额
    public String sumInsured = "0";

    //是否参与	是或者否
    public String isJoin = "";

    /**
     * Like the fields around it, this starts as an empty string; the Parcel constructor replaces
     * each initial value with what it reads.
     */
    public String goToUrl = "";

    public String toHelpUrl = "";

    //完成度50%	taskStatus
    public String taskStatus = "";
    public String taskPrompt = "";
    public String taskExpiryDate = "";
    public String prompt = "";
    public String exerciseSumCount = "";

    public String exerciseLevel = "";
    public String exerciseSumDays = "";

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this,
                changeQuickRedirect, false, 11686,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }

        // Only this class's own fields are written, with no super.writeToParcel; the Parcel
        // constructor likewise makes no super(source) call, so the write and read sides stay
        // aligned.
        dest.writeString(exerciseLevelUrl);
        dest.writeString(exerciseLevelName);
        dest.writeString(exerciseCount);
        dest.writeString(exerciseGoal);
        dest.writeString(sumInsured);
        dest.writeString(isJoin);
        dest.writeString(goToUrl);
        dest.writeString(toHelpUrl);
        dest.writeString(taskStatus);
        dest.writeString(taskPrompt);
        dest.writeString(taskExpiryDate);
        dest.writeString(prompt);
        dest.writeString(exerciseSumCount);
        dest.writeString(exerciseLevel);
        dest.writeString(exerciseSumDays);
    }

    /**
     * Reads the fifteen strings in the order they were written. All fields share one type, so
     * swapping two reads would silently put values in the wrong fields. A field written as null
     * comes back null, not as its initial default.
     */
    public ExerciseInfo(Parcel source) {
        exerciseLevelUrl = source.readString();
        exerciseLevelName = source.readString();
        exerciseCount = source.readString();
        exerciseGoal = source.readString();
        sumInsured = source.readString();
        isJoin = source.readString();
        goToUrl = source.readString();
        toHelpUrl = source.readString();
        taskStatus = source.readString();
        taskPrompt = source.readString();
        taskExpiryDate = source.readString();
        prompt = source.readString();
        exerciseSumCount = source.readString();
        exerciseLevel = source.readString();
        exerciseSumDays = source.readString();
    }
}
