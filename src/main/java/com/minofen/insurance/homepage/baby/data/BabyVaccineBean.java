/*
 * Models a vaccine and policy summary: one inoculation record, a policy status, two day counts, a
 * policy name, several page link strings and two vaccine lists. Each nested type is a Parcelable
 * of its own. The outer bean writes and reads its own fields in one fixed sequence. It hands the
 * nested record and the list items to their own writeToParcel methods and CREATORs, and each of
 * those mirrors its own write order.
 */
package com.minofen.insurance.homepage.baby.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class BabyVaccineBean extends ResponseBase implements Parcelable {
    public AccountInoculateBean accountInoculate;
    public int policyStatus;
    /**
     * days and remainDays are longs and travel as 8-byte values through writeLong and readLong, so
     * changing either type means changing both parcel sides.
     */
    public long days;
    public long remainDays;
    public String policyName;
    public List<MustVaccineListBean> mustVaccineList;
    public List<ReplaceVaccineListBean> replaceVaccineList;

    public String addChildUrl;//跳转添加成员页面
    public String indexChildUrl;//跳转成员页面
    public String editChildUrl;//编辑成员信息
    public String giftInsureUrl;//跳转赠送保险页面
    public String vaccinePlanUrl;//疫苗计划页面
    public String vaccineRemindUrl;//疫苗设置页面
    public String policyDetailUrl;//保单详情页面

    public BabyVaccineBean() {
    }

    /**
     * Reads policyName right after policyStatus and before days, which is not the declaration
     * order but matches writeToParcel; only the read and write sequences have to agree.
     */
    protected BabyVaccineBean(Parcel in) {
        // readParcelable rebuilds the inoculation record from the class name that writeParcelable
        // stored, using the nested class's loader, and gives null if null was written.
        accountInoculate = in.readParcelable(AccountInoculateBean.class.getClassLoader());
        policyStatus = in.readInt();
        policyName = in.readString();
        days = in.readLong();
        remainDays = in.readLong();
        addChildUrl = in.readString();
        indexChildUrl = in.readString();
        editChildUrl = in.readString();
        giftInsureUrl = in.readString();
        vaccinePlanUrl = in.readString();
        vaccineRemindUrl = in.readString();
        policyDetailUrl = in.readString();
        // Each list uses its own CREATOR, so it comes back typed as its own element class even
        // though both element types hold the same four fields; a list written as null comes back
        // as null.
        mustVaccineList = in.createTypedArrayList(MustVaccineListBean.CREATOR);
        replaceVaccineList = in.createTypedArrayList(ReplaceVaccineListBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed on so that the nested record is written with the same flags as this
        // object.
        dest.writeParcelable(accountInoculate, flags);
        dest.writeInt(policyStatus);
        dest.writeString(policyName);
        dest.writeLong(days);
        dest.writeLong(remainDays);
        dest.writeString(addChildUrl);
        dest.writeString(indexChildUrl);
        dest.writeString(editChildUrl);
        dest.writeString(giftInsureUrl);
        dest.writeString(vaccinePlanUrl);
        dest.writeString(vaccineRemindUrl);
        dest.writeString(policyDetailUrl);
        // The lists are written last, after every int, long and string, matching the final two
        // reads in the constructor.
        dest.writeTypedList(mustVaccineList);
        dest.writeTypedList(replaceVaccineList);
    }

    /**
     * Android looks up this static field by the exact name CREATOR when it unparcels a
     * BabyVaccineBean, for example through readValue in BabyCardBean.
     */
    public static final Creator<BabyVaccineBean> CREATOR = new Creator<BabyVaccineBean>() {
        @Override
        public BabyVaccineBean createFromParcel(Parcel in) {
            return new BabyVaccineBean(in);
        }

        @Override
        public BabyVaccineBean[] newArray(int size) {
            return new BabyVaccineBean[size];
        }
    };

    /**
     * One inoculation record with two status codes, two time strings, a weekday string, a day
     * count and a time unit code. Its seven fields go through the parcel as int, int, string, int,
     * string, string, int in that sequence.
     */
    public static class AccountInoculateBean extends ResponseBase implements Parcelable {
        public int vaccineStatus;
        public int inoculationStatus;
        public String inoculationTime;
        public int daysRemaining;
        public String weekDay;
        public String vaccineTime;
        public int vaccineTimeUnit;

        public AccountInoculateBean() {
        }

        protected AccountInoculateBean(Parcel in) {
            vaccineStatus = in.readInt();
            inoculationStatus = in.readInt();
            inoculationTime = in.readString();
            // daysRemaining is an int here, unlike the long day counts on the outer bean.
            daysRemaining = in.readInt();
            weekDay = in.readString();
            vaccineTime = in.readString();
            vaccineTimeUnit = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(vaccineStatus);
            dest.writeInt(inoculationStatus);
            dest.writeString(inoculationTime);
            dest.writeInt(daysRemaining);
            dest.writeString(weekDay);
            dest.writeString(vaccineTime);
            dest.writeInt(vaccineTimeUnit);
        }

        public static final Creator<AccountInoculateBean> CREATOR = new Creator<AccountInoculateBean>() {
            @Override
            public AccountInoculateBean createFromParcel(Parcel in) {
                return new AccountInoculateBean(in);
            }

            @Override
            public AccountInoculateBean[] newArray(int size) {
                return new AccountInoculateBean[size];
            }
        };
    }

    /**
     * One entry of mustVaccineList: id, name, dose and charge type, parceled in that order as int,
     * string, string, int.
     */
    public static class MustVaccineListBean extends ResponseBase implements Parcelable {
        public int vaccineId;
        public String name;
        public String dose;
        public int chargeType;

        public MustVaccineListBean() {
        }

        protected MustVaccineListBean(Parcel in) {
            vaccineId = in.readInt();
            name = in.readString();
            dose = in.readString();
            chargeType = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(vaccineId);
            dest.writeString(name);
            dest.writeString(dose);
            dest.writeInt(chargeType);
        }

        public static final Creator<MustVaccineListBean> CREATOR = new Creator<MustVaccineListBean>() {
            @Override
            public MustVaccineListBean createFromParcel(Parcel in) {
                return new MustVaccineListBean(in);
            }

            @Override
            public MustVaccineListBean[] newArray(int size) {
                return new MustVaccineListBean[size];
            }
        };
    }

    /**
     * One entry of replaceVaccineList with the same four fields and parcel layout as
     * MustVaccineListBean; its own CREATOR lets replaceVaccineList unparcel into this type.
     */
    public static class ReplaceVaccineListBean extends ResponseBase implements Parcelable {
        public int vaccineId;
        public String name;
        public String dose;
        public int chargeType;

        public ReplaceVaccineListBean() {
        }

        protected ReplaceVaccineListBean(Parcel in) {
            vaccineId = in.readInt();
            name = in.readString();
            dose = in.readString();
            chargeType = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(vaccineId);
            dest.writeString(name);
            dest.writeString(dose);
            dest.writeInt(chargeType);
        }

        public static final Creator<ReplaceVaccineListBean> CREATOR = new Creator<ReplaceVaccineListBean>() {
            @Override
            public ReplaceVaccineListBean createFromParcel(Parcel in) {
                return new ReplaceVaccineListBean(in);
            }

            @Override
            public ReplaceVaccineListBean[] newArray(int size) {
                return new ReplaceVaccineListBean[size];
            }
        };
    }
}
