/*
 * Parcelable record of one reward entry: title and source text, two long timestamps, the int type,
 * pattern and amount, and several display strings. writeToParcel and the Parcel constructor walk
 * the fields in one fixed order that differs from the declaration order, so any added field must
 * go at the same position in both methods.
 */
package com.minofen.insurance.mine.data;

import android.os.Parcel;
import android.os.Parcelable;

/** 我的奖励 */
public class MineRewardBean implements Parcelable {

    public String rewardTitel; // 标题
    public String rewardSource; // 奖励来源
    public String prizeValue;
    public String subheading;
    public long failureTime; // 结束时间用时间戳表示
    /**
     * Parcelled before failureTime, even though it is declared after it.
     */
    public long getTime;
    public int rewardType; // 奖励类型，红包、礼品
    public int pattern; // 发红包类型
    public String unit; // 单位
    public String describe; // 描述
    public String rewardState; // 奖励状态
    public String gotoUrl; // 立即体验跳转地址
    public String purchaseNo; // 虚拟券码
    public String symbol; // 符号
    /**
     * Held as an int, unlike prizeValue, which is text, and parcelled with writeInt.
     */
    public int amount; // 奖励金额
    public String valueTips; // 红包前置信息
    public String patternDes; // 发红包类型

    public static final Creator<MineRewardBean> CREATOR =
            new Creator<MineRewardBean>() {
                public MineRewardBean createFromParcel(Parcel source) {
                    return new MineRewardBean(source);
                }

                public MineRewardBean[] newArray(int size) {
                    return new MineRewardBean[size];
                }
            };

    public MineRewardBean() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: getTime before failureTime, then strings and ints
        // interleaved. The constructor must read the same types in the same sequence, or every
        // later field is misread.
        dest.writeString(this.rewardTitel);
        dest.writeString(this.rewardSource);
        dest.writeLong(this.getTime);
        dest.writeLong(this.failureTime);
        dest.writeString(this.rewardState);
        dest.writeString(this.gotoUrl);
        dest.writeInt(this.rewardType);
        dest.writeString(this.purchaseNo);
        dest.writeInt(this.amount);
        dest.writeString(this.prizeValue);
        dest.writeString(this.subheading);
        dest.writeInt(this.pattern);
        dest.writeString(this.symbol);
        dest.writeString(this.unit);
        dest.writeString(this.describe);
        dest.writeString(this.valueTips);
        dest.writeString(this.patternDes);
    }

    /**
     * Mirrors writeToParcel step by step; a readInt where a string was written, for instance,
     * would shift every field after it.
     */
    public MineRewardBean(Parcel in) {
        this.rewardTitel = in.readString();
        this.rewardSource = in.readString();
        this.getTime = in.readLong();
        this.failureTime = in.readLong();
        this.rewardState = in.readString();
        this.gotoUrl = in.readString();
        this.rewardType = in.readInt();
        this.purchaseNo = in.readString();
        this.amount = in.readInt();
        this.prizeValue = in.readString();
        this.subheading = in.readString();
        this.pattern = in.readInt();
        this.symbol = in.readString();
        this.unit = in.readString();
        this.describe = in.readString();
        this.valueTips = in.readString();
        this.patternDes = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
