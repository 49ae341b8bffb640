/*
 * Holds one person's identity document (name, document type, number, image URL and two long ids)
 * and passes it between Android components as a Parcelable. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, so a new field must go at the same
 * position in both.
 */
package com.minofen.policy.newfamily.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CertificateInfo implements Parcelable {

    /**
     * Chinese text labels for passport, Hong Kong and Macau permit, and Taiwan permit.
     */
    public static final String PASSPORT = "护照";
    public static final String HONGKONG_AND_MACAO_PERMIT = "港澳通行证";
    public static final String TAIWAN_PERMIT = "台湾通行证";

    public String certificatesName; //姓名
    public String certificatesType; //证件类型
    public String certificatesNumber; //证件号码
    public long contactsId; //成员id
    public long id;
    public String imageUrl;

    /**
     * Joins name, type and number with no separator; for example "A", "护照", "123" gives "A护照123".
     * Java string concatenation turns a null field into the text "null".
     */
    public String getString() {
        return certificatesName
                + certificatesType
                + certificatesNumber;
    }

    public static final Parcelable.Creator<CertificateInfo> CREATOR = new Parcelable.Creator<CertificateInfo>() {

        public CertificateInfo createFromParcel(Parcel source) {
            return new CertificateInfo(source);
        }

        public CertificateInfo[] newArray(int size) {
            return new CertificateInfo[size];
        }
    };

    public CertificateInfo() {};

    /**
     * Reads four strings and two longs in write order, so a misplaced call would read string bytes
     * as a long.
     */
    public CertificateInfo(Parcel source) {
        certificatesName = source.readString();
        certificatesType = source.readString();
        certificatesNumber = source.readString();
        contactsId = source.readLong();
        id = source.readLong();
        imageUrl = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(certificatesName);
        dest.writeString(certificatesType);
        dest.writeString(certificatesNumber);
        dest.writeLong(contactsId);
        dest.writeLong(id);
        dest.writeString(imageUrl);
    }
}
