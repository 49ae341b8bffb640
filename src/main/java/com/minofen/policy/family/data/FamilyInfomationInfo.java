/*
 * Bundles the account's real-name details, the certificate types offered for insured persons and
 * two date strings, and moves them through a Parcel. The account record is written as a nested
 * Parcelable, then the certificate types as a typed list, then both dates. The Parcel constructor
 * reads them back in the same order.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FamilyInfomationInfo implements Parcelable {

    public AccountRealInfo accountRealInfo;
    /**
     * Declared as ArrayList because createTypedArrayList returns that type, so the read assigns it
     * without a cast.
     */
    public ArrayList<CertType> insurantCertiTypeList;
    /**
     * Both dates are kept as strings; nothing here parses or checks them.
     */
    public String effectiveDate;
    public String expiryDate;

    public FamilyInfomationInfo() {
    }

    protected FamilyInfomationInfo(Parcel in) {
        // readParcelable needs a class loader that can find AccountRealInfo. An account written as
        // null reads back as null.
        accountRealInfo = in.readParcelable(AccountRealInfo.class.getClassLoader());
        insurantCertiTypeList = in.createTypedArrayList(CertType.CREATOR);
        effectiveDate = in.readString();
        expiryDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(accountRealInfo, flags);
        dest.writeTypedList(insurantCertiTypeList);
        dest.writeString(effectiveDate);
        dest.writeString(expiryDate);
    }

    /**
     * Real-name details of the account. Its five strings are written in the order certificate
     * number, type, gender, name, phone, and must be read back in that order.
     */
    public static class AccountRealInfo implements Parcelable {
        public String certificateNo;
        public String certificateType;
        public String gender;
        public String name;
        public String phone;

        public AccountRealInfo() {
        }

        protected AccountRealInfo(Parcel in) {
            certificateNo = in.readString();
            certificateType = in.readString();
            gender = in.readString();
            name = in.readString();
            phone = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(certificateNo);
            dest.writeString(certificateType);
            dest.writeString(gender);
            dest.writeString(name);
            dest.writeString(phone);
        }

        public static final Creator<AccountRealInfo> CREATOR = new Creator<AccountRealInfo>() {
            @Override
            public AccountRealInfo createFromParcel(Parcel in) {
                return new AccountRealInfo(in);
            }

            @Override
            public AccountRealInfo[] newArray(int size) {
                return new AccountRealInfo[size];
            }
        };
    }


    /**
     * One certificate type option as a display name and a key; the name is written before the key.
     */
    public static class CertType implements Parcelable {
        public String name;
        public String key;

        public CertType() {
        }

        protected CertType(Parcel in) {
            name = in.readString();
            key = in.readString();
        }

        public static final Creator<CertType> CREATOR = new Creator<CertType>() {
            @Override
            public CertType createFromParcel(Parcel in) {
                return new CertType(in);
            }

            @Override
            public CertType[] newArray(int size) {
                return new CertType[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(key);
        }
    }

    /**
     * The outer CREATOR is declared after the nested types, but Android still finds it by name
     * when unparceling this class.
     */
    public static final Creator<FamilyInfomationInfo> CREATOR = new Creator<FamilyInfomationInfo>() {
        @Override
        public FamilyInfomationInfo createFromParcel(Parcel in) {
            return new FamilyInfomationInfo(in);
        }

        @Override
        public FamilyInfomationInfo[] newArray(int size) {
            return new FamilyInfomationInfo[size];
        }
    };

}
