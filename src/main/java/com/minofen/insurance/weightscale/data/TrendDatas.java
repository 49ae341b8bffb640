/*
 * Holds a list of SingleTrendData points together with change figures and goal details, and
 * flattens all of them into a Parcel in one fixed order. Primitive ints and floats use the plain
 * write and read calls, strings use writeString, and the two boxed Integer fields go through
 * writeValue and readValue so that a null survives the round trip. The list is written as a typed
 * list and rebuilt through SingleTrendData.CREATOR. Every field is read back by position, so
 * writeToParcel and the Parcel constructor must change together.
 */
package com.minofen.insurance.weightscale.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * trendDatas
 */
public class TrendDatas implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A null list is written as count -1 and read back as null by createTypedArrayList.
     */
    public ArrayList<SingleTrendData> dataList;
    public int days;
    public float weightChangeNum;
    public float fatChangeNum;
    public float muscleChangeNum;

    public String goalNum;
    public int goalRemainingTime;//剩余时间
    public String goalEndTime;//结束时间
    /**
     * Boxed so it can be null; an unparceled instance holds null here only if null was written.
     */
    public Integer goalStatus;

    public String goalStartDate;
    public String goalEndDate;

    public Integer weightChangeType;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect,
                false, 8495, new Class[] { Parcel.class, int.class }, void.class);
        if (proxyResult.isSupported) {
            return;
        }

        dest.writeTypedList(this.dataList);
        dest.writeInt(this.days);
        dest.writeFloat(this.weightChangeNum);
        dest.writeFloat(this.fatChangeNum);
        dest.writeFloat(this.muscleChangeNum);
        dest.writeString(this.goalNum);
        // goalRemainingTime is a primitive int between two strings and is read with readInt at the
        // same position, right after goalNum.
        dest.writeInt(this.goalRemainingTime);
        dest.writeString(this.goalEndTime);
        // writeValue puts a type tag before the value, so a null goalStatus is written as just a
        // null tag, and an Integer as a tag plus the int.
        dest.writeValue(this.goalStatus);
        dest.writeString(this.goalStartDate);
        dest.writeString(this.goalEndDate);
        dest.writeValue(this.weightChangeType);
    }

    public TrendDatas() {
    }

    public TrendDatas(Parcel in) {
        this.dataList = in.createTypedArrayList(SingleTrendData.CREATOR);
        this.days = in.readInt();
        this.weightChangeNum = in.readFloat();
        this.fatChangeNum = in.readFloat();
        this.muscleChangeNum = in.readFloat();
        this.goalNum = in.readString();
        this.goalRemainingTime = in.readInt();
        this.goalEndTime = in.readString();
        // readValue returns null for the null tag; for an Integer it returns the boxed value,
        // which the cast keeps.
        this.goalStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.goalStartDate = in.readString();
        this.goalEndDate = in.readString();
        this.weightChangeType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<TrendDatas> CREATOR = new Parcelable.Creator<TrendDatas>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public TrendDatas createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] { source }, this, changeQuickRedirect, false,
                    8496, new Class[] { Parcel.class }, TrendDatas.class);
            if (result.isSupported) {
                return (TrendDatas) result.result;
            }
            return new TrendDatas(source);
        }

        @Override
        public TrendDatas[] newArray(int size) {
            return new TrendDatas[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
