/*
 * Holds the body measurement report for one weighing, including readings, their reference ranges,
 * goal progress, advice objects and device details, and moves it through a Parcel. writeToParcel
 * and the Parcel constructor walk the fields in one fixed order. That order differs from the
 * declaration order, for example bodyShape comes before obesityLevel. Every read has to match its
 * write in both position and method, because a Parcel stores only values and no field names.
 * Nested BurnFat and TipsAdvice objects go through their own Parcelable code, while SmdDeviceInfo
 * travels as a Serializable. CREATOR first defers to a Robust patch, if one claims the call.
 */
package com.minofen.insurance.weightscale.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @class 蓝牙连接后返回的体重信息
 */
public class BleDataDetail implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Most readings are kept as String rather than number, so they round-trip unchanged and may be
     * null.
     */
    public String ageOfBody;//身体年龄(预估值)
    public String bmi;//bmi
    /**
     * Each *Range list travels with writeStringList and createStringArrayList. A null list reads
     * back as null, and an empty list reads back as empty.
     */
    public ArrayList<String> bmiRange;
    public String bmr;// 基础代谢
    public ArrayList<String> bmrRange;
    /**
     * Primitive ints such as this one are written with writeInt, so they cannot be null and
     * default to 0.
     */
    public int obesityLevel; //肥胖等级
    public String ratioOfFat;//脂肪率
    public ArrayList<String> ratioOfFatRange;
    public int bodyShape; //体型
    public String desirableWeight;//标准体重
    public String fatFreeBodyWeight;//除脂体重(预估值)
    public String fatToControl;//需要控制的脂肪(预估值)
    public String idealWeight;
    public String levelOfVisceralFat;//内脏脂肪
    public ArrayList<String> levelOfVisceralFatRange;
    public String muscleToControl;//需要控制的肌肉(预估值)
    /**
     * A nested BurnFat holding an int min and max, parceled through BurnFat's own writeToParcel.
     */
    public BurnFat rateOfBurnFat;//燃脂率
    public String ratioOfMuscle;//肌肉率
    public ArrayList<String> ratioOfMuscleRange;
    public String ratioOfProtein;//蛋白质
    public ArrayList<String> ratioOfProteinRange;
    public String ratioOfSkeletalMuscle;//骨骼肌率(预估值)
    public ArrayList<String> ratioOfSkeletalMuscleRange;
    public String ratioOfSubcutaneousFat;//皮下脂肪率(预估值)
    public ArrayList<String> ratioOfSubcutaneousFatRange;
    public String ratioOfWater;//水分
    public ArrayList<String> ratioOfWaterRange;
    public String score;//健康分数
    public int stateOfNutrition;//营养状态
    public String weight;//体重
    public String weightOfBone;//骨量
    public ArrayList<String> weightOfBoneRange;
    public String weightOfFat;// 体脂(预估值)
    public ArrayList<String> weightOfFatRange;
    public String weightOfMuscle;// 肌肉量(预估值)
    public ArrayList<String> weightOfMuscleRange;
    public String weightOfSkeletalMuscle;//骨骼肌重量(预估值)
    public String weightOfWater;//水分重量(预估值)
    public ArrayList<String> weightOfWaterRange;
    public ArrayList<String> weightRange;
    public String weightToControl;//需要控制的体重(预估值)
    public String tips;

    /**
     * The boxed Integer fields are parceled with writeValue and readValue, which keeps null as a
     * distinct value from 0.
     */
    public Integer goalStatus;        //目标状态
    public String company;            //公司名称
    public String model;              //设备型号
    public String macAddr;            //mac地址
    public int weightChangeStatus;
    public Integer weightChangeType;
    /**
     * A float written with writeFloat and read with readFloat.
     */
    public float weightChangeNum;     //体重变化数值
    public String weightReachNum;     //距离达成目标数
    public Integer weightReachTime;   //距离达成目标天数
    public String isReachGoal;        //是否已达成目标

    /**
     * The nine advice objects are written one after another, all of the same TipsAdvice type.
     * Swapping any two writes would silently swap their contents on the reading side rather than
     * fail.
     */
    public TipsAdvice bmiAdvice;
    public TipsAdvice fatAdvice;
    public TipsAdvice muscleAdvice;
    public TipsAdvice ageAdvice;
    public TipsAdvice bmrAdvice;
    public TipsAdvice nutritionAdvice;
    public TipsAdvice waterAdvice;
    public TipsAdvice boneAdvice;
    public TipsAdvice proteinAdvice;

    /**
     * A long written with writeLong.
     */
    public long gmtCreated;          //添加日期
    public SmdDeviceInfo deviceInfo; //蓝牙连接信息

    public BleDataDetail() {

    }

    /**
     * Implements Serializable rather than Parcelable, so it is written with writeSerializable. Its
     * class and field names therefore form part of the stored form.
     */
    public static class SmdDeviceInfo implements Serializable {
        public String dataScale;    //设备参数信息
        public String deviceSubType;//设备子类型
        /**
         * Starts as an empty string, so a new object never holds null for the mac or vendor unless
         * it is set to null.
         */
        public String deviceMac = "";    //设备mac地址
        public String deviceVendor = "";    //设备厂商
        public String deviceType;   //设备类型
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a Robust patch claims this call, none of the fields below are written.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 8465, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The field order from here on is the wire format. The Parcel constructor reads in the
        // same sequence.
        dest.writeString(this.ageOfBody);
        dest.writeString(this.bmi);
        dest.writeStringList(this.bmiRange);
        dest.writeString(this.bmr);
        dest.writeStringList(this.bmrRange);
        dest.writeInt(this.bodyShape);
        dest.writeString(this.desirableWeight);
        dest.writeString(this.fatFreeBodyWeight);
        dest.writeString(this.fatToControl);
        dest.writeString(this.idealWeight);
        dest.writeString(this.levelOfVisceralFat);
        dest.writeStringList(this.levelOfVisceralFatRange);
        dest.writeString(this.muscleToControl);
        dest.writeInt(this.obesityLevel);
        // The flags value is passed on so the nested object sees the same write flags.
        dest.writeParcelable(this.rateOfBurnFat, flags);
        dest.writeString(this.ratioOfFat);
        dest.writeStringList(this.ratioOfFatRange);
        dest.writeString(this.ratioOfMuscle);
        dest.writeStringList(this.ratioOfMuscleRange);
        dest.writeString(this.ratioOfProtein);
        dest.writeStringList(this.ratioOfProteinRange);
        dest.writeString(this.ratioOfSkeletalMuscle);
        dest.writeStringList(this.ratioOfSkeletalMuscleRange);
        dest.writeString(this.ratioOfSubcutaneousFat);
        dest.writeStringList(this.ratioOfSubcutaneousFatRange);
        dest.writeString(this.ratioOfWater);
        dest.writeStringList(this.ratioOfWaterRange);
        dest.writeString(this.score);
        dest.writeInt(this.stateOfNutrition);
        dest.writeString(this.weight);
        dest.writeString(this.weightOfBone);
        dest.writeStringList(this.weightOfBoneRange);
        dest.writeString(this.weightOfFat);
        dest.writeStringList(this.weightOfFatRange);
        dest.writeString(this.weightOfMuscle);
        dest.writeStringList(this.weightOfMuscleRange);
        dest.writeString(this.weightOfSkeletalMuscle);
        dest.writeString(this.weightOfWater);
        dest.writeStringList(this.weightOfWaterRange);
        dest.writeStringList(this.weightRange);
        dest.writeString(this.weightToControl);
        dest.writeString(this.tips);
        dest.writeInt(this.weightChangeStatus);
        dest.writeFloat(this.weightChangeNum);
        dest.writeParcelable(this.bmiAdvice, flags);
        dest.writeParcelable(this.fatAdvice, flags);
        dest.writeParcelable(this.muscleAdvice, flags);
        dest.writeParcelable(this.ageAdvice, flags);
        dest.writeParcelable(this.bmrAdvice, flags);
        dest.writeParcelable(this.nutritionAdvice, flags);
        dest.writeParcelable(this.waterAdvice, flags);
        dest.writeParcelable(this.boneAdvice, flags);
        dest.writeParcelable(this.proteinAdvice, flags);
        dest.writeLong(this.gmtCreated);
        dest.writeString(this.isReachGoal);
        // writeValue tags the value with its type, so a null Integer survives the trip.
        dest.writeValue(this.weightReachTime);
        dest.writeValue(this.weightChangeType);
        dest.writeString(this.weightReachNum);
        dest.writeValue(this.goalStatus);
        dest.writeString(this.company);
        dest.writeString(this.model);
        dest.writeString(this.macAddr);
        // This is the last item written. A field added after it must also be read after
        // readSerializable.
        dest.writeSerializable(this.deviceInfo);
    }

    public BleDataDetail(Parcel in) {
        this.ageOfBody = in.readString();
        this.bmi = in.readString();
        // createStringArrayList gives a new ArrayList for a written list, or null if null was
        // written.
        this.bmiRange = in.createStringArrayList();
        this.bmr = in.readString();
        this.bmrRange = in.createStringArrayList();
        this.bodyShape = in.readInt();
        this.desirableWeight = in.readString();
        this.fatFreeBodyWeight = in.readString();
        this.fatToControl = in.readString();
        this.idealWeight = in.readString();
        this.levelOfVisceralFat = in.readString();
        this.levelOfVisceralFatRange = in.createStringArrayList();
        this.muscleToControl = in.readString();
        this.obesityLevel = in.readInt();
        // Class loaders are supplied so nested Parcelables of these types can be created while
        // reading.
        this.rateOfBurnFat = in.readParcelable(BurnFat.class.getClassLoader());
        this.ratioOfFat = in.readString();
        this.ratioOfFatRange = in.createStringArrayList();
        this.ratioOfMuscle = in.readString();
        this.ratioOfMuscleRange = in.createStringArrayList();
        this.ratioOfProtein = in.readString();
        this.ratioOfProteinRange = in.createStringArrayList();
        this.ratioOfSkeletalMuscle = in.readString();
        this.ratioOfSkeletalMuscleRange = in.createStringArrayList();
        this.ratioOfSubcutaneousFat = in.readString();
        this.ratioOfSubcutaneousFatRange = in.createStringArrayList();
        this.ratioOfWater = in.readString();
        this.ratioOfWaterRange = in.createStringArrayList();
        this.score = in.readString();
        this.stateOfNutrition = in.readInt();
        this.weight = in.readString();
        this.weightOfBone = in.readString();
        this.weightOfBoneRange = in.createStringArrayList();
        this.weightOfFat = in.readString();
        this.weightOfFatRange = in.createStringArrayList();
        this.weightOfMuscle = in.readString();
        this.weightOfMuscleRange = in.createStringArrayList();
        this.weightOfSkeletalMuscle = in.readString();
        this.weightOfWater = in.readString();
        this.weightOfWaterRange = in.createStringArrayList();
        this.weightRange = in.createStringArrayList();
        this.weightToControl = in.readString();
        this.tips = in.readString();
        this.weightChangeStatus = in.readInt();
        this.weightChangeNum = in.readFloat();
        this.bmiAdvice = in.readParcelable(TipsAdvice.class.getClassLoader());
        this.fatAdvice = in.readParcelable(TipsAdvice.class.getClassLoader());
        this.muscleAdvice = in.readParcelable(TipsAdvice.class.getClassLoader());
        this.ageAdvice = in.readParcelable(TipsAdvice.class.getClassLoader());
        this.bmrAdvice = in.readParcelable(TipsAdvice.class.getClassLoader());
        this.nutritionAdvice = in.readParcelable(TipsAdvice.class.getClassLoader());
        this.waterAdvice = in.readParcelable(TipsAdvice.class.getClassLoader());
        this.boneAdvice = in.readParcelable(TipsAdvice.class.getClassLoader());
        this.proteinAdvice = in.readParcelable(TipsAdvice.class.getClassLoader());
        this.gmtCreated = in.readLong();
        this.isReachGoal = in.readString();
        // readValue returns Object, so the cast to Integer depends on writeValue having stored an
        // Integer or null in this position.
        this.weightReachTime = (Integer) in.readValue(Integer.class.getClassLoader());
        this.weightChangeType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.weightReachNum = in.readString();
        this.goalStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.company = in.readString();
        this.model = in.readString();
        this.macAddr = in.readString();
        // The cast holds only because the matching write stored an SmdDeviceInfo or null.
        this.deviceInfo = (SmdDeviceInfo) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BleDataDetail> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public BleDataDetail create(Parcel parcel) {
            // A patch can return a complete object here. Otherwise the object is built by the
            // Parcel constructor.
            Object proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 8466, new Class[]{Parcel.class}, BleDataDetail.class);
            if (((PatchProxyResult) proxy).isSupported) {
                return (BleDataDetail) ((PatchProxyResult) proxy).result;
            }
            return new BleDataDetail(parcel);
        }

        public BleDataDetail[] createArray(int size) {
            return new BleDataDetail[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return create(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }
    };
}
