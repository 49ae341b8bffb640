/*
 * Carries one person's profile, location and health readings across Android components by
 * flattening them into a Parcel and rebuilding them from it. writeToParcel writes the fields in a
 * fixed sequence, and the Parcel constructor reads them back in exactly that sequence, so the two
 * methods together define the layout. CREATOR hands each incoming Parcel to that constructor
 * unless a patch supplies the instance. Numeric fields are boxed so they can be null, which is why
 * they go through writeValue and readValue rather than the primitive writers.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FamilyHealthResultInfo implements Parcelable {
    /**
     * Hook passed to PatchProxy.proxy in the methods below; when the returned result reports
     * isSupported, the method uses the patched outcome instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String userName;
    public String sex;
    public Integer age;
    // 用户当前位置
    public String address;

    public String addTime;
    public Double lon; //经度
    public Double lat; //纬度

    public Integer step; //步数
    public String stepTime;
    public Double sleepDeep; //深睡时长
    public Double sleepShallow; //浅睡时长
    public Integer sleepStart;
    public Integer sleepEnd;
    public Integer heartrate; //心率
    public String heartrateTime;
    public Integer sbp; //高压
    public Integer dbp; //低压
    public String dpTime;

    public Integer sleepTrend;
    public Integer sleepDeepTrend;
    public Integer sleepShallowTrend;
    public String jumpUrl;

    public String avatar;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Returns early when a patch handles serialization, so dest gets nothing from this body.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4633, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The order of these calls is the wire format: each one must match the read at the same
        // position in the Parcel constructor, or every later field is read from the wrong offset.
        dest.writeString(this.userName);
        dest.writeString(this.sex);
        // writeValue stores a type tag before the value, so a null age is written as a null marker
        // and comes back as null instead of 0.
        dest.writeValue(this.age);
        dest.writeString(this.address);
        dest.writeString(this.addTime);
        dest.writeValue(this.lon);
        dest.writeValue(this.lat);
        dest.writeValue(this.step);
        dest.writeString(this.stepTime);
        dest.writeValue(this.sleepDeep);
        dest.writeValue(this.sleepShallow);
        dest.writeValue(this.sleepStart);
        dest.writeValue(this.sleepEnd);
        dest.writeValue(this.heartrate);
        dest.writeString(this.heartrateTime);
        dest.writeValue(this.sbp);
        dest.writeValue(this.dbp);
        dest.writeString(this.dpTime);
        dest.writeValue(this.sleepTrend);
        dest.writeValue(this.sleepDeepTrend);
        dest.writeValue(this.sleepShallowTrend);
        dest.writeString(this.jumpUrl);
        dest.writeString(this.avatar);
    }

    /**
     * Leaves every field null for the caller to assign directly.
     */
    public FamilyHealthResultInfo() {
    }

    /**
     * The class loader argument lets readValue resolve each tagged value, and the casts throw
     * ClassCastException if a read lands on a value of another type because the order drifted.
     */
    public FamilyHealthResultInfo(Parcel in) {
        this.userName = in.readString();
        this.sex = in.readString();
        this.age = (Integer) in.readValue(Integer.class.getClassLoader());
        this.address = in.readString();
        this.addTime = in.readString();
        this.lon = (Double) in.readValue(Double.class.getClassLoader());
        this.lat = (Double) in.readValue(Double.class.getClassLoader());
        this.step = (Integer) in.readValue(Integer.class.getClassLoader());
        this.stepTime = in.readString();
        this.sleepDeep = (Double) in.readValue(Double.class.getClassLoader());
        this.sleepShallow = (Double) in.readValue(Double.class.getClassLoader());
        this.sleepStart = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sleepEnd = (Integer) in.readValue(Integer.class.getClassLoader());
        this.heartrate = (Integer) in.readValue(Integer.class.getClassLoader());
        this.heartrateTime = in.readString();
        this.sbp = (Integer) in.readValue(Integer.class.getClassLoader());
        this.dbp = (Integer) in.readValue(Integer.class.getClassLoader());
        this.dpTime = in.readString();
        this.sleepTrend = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sleepDeepTrend = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sleepShallowTrend = (Integer) in.readValue(Integer.class.getClassLoader());
        this.jumpUrl = in.readString();
        this.avatar = in.readString();
    }

    /**
     * Android finds the Parcelable factory through this static field named CREATOR.
     */
    public static final Parcelable.Creator<FamilyHealthResultInfo> CREATOR = new Parcelable.Creator<FamilyHealthResultInfo>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FamilyHealthResultInfo createFromParcel(Parcel source) {
            // Gives a patch the first chance to build the object; otherwise the Parcel constructor
            // does it.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4634, new Class[]{Parcel.class}, FamilyHealthResultInfo.class);
            if (result.isSupported) {
                return (FamilyHealthResultInfo) result.result;
            }
            return new FamilyHealthResultInfo(source);
        }

        @Override
        public FamilyHealthResultInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new FamilyHealthResultInfo[size];
        }
    };
}
