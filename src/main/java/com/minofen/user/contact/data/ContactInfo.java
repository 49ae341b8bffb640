/*
 * Contact record that travels between Android components as a Parcelable. writeToParcel writes the
 * base class state and then the contact fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The public fields are also what
 * saveContact copies into its request map.
 */
package com.minofen.user.contact.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class ContactInfo extends ResponseBase {
    public int id;
    public String contactsId;
    public String name;
    public String headPortrait;
    public String certificatesNumber; // 身份证号
    public String isInsured ; // 是否购买
    public String isShare ;
    public String mobilePhone;
    public String gender; // 性别
    public String birthday;
    public String passPort;
    public String passPortName;
    public String hkamPasscheckNumber;
    public String hkamPasscheckName;

    public String twPasscheckNumber;
    public String twPasscheckName;
    public String isSocialSecurity;
    public int relationship;
    public String headCode;

    /**
     * The order here must match the reads in ContactInfo(Parcel) one for one. id and isShare are
     * not written, so they come back as 0 and null after unparcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.contactsId);
        dest.writeString(this.headPortrait);
        dest.writeString(this.name);
        dest.writeString(this.isInsured);
        dest.writeString(this.mobilePhone);
        dest.writeString(this.birthday);
        dest.writeString(this.isSocialSecurity);
        dest.writeString(this.gender);
        // relationship is the only int in the sequence. It must stay in the ninth slot, paired
        // with readInt at the same position.
        dest.writeInt(this.relationship);
        dest.writeString(this.certificatesNumber);
        dest.writeString(this.passPort);

        dest.writeString(this.passPortName);
        dest.writeString(this.hkamPasscheckNumber);
        dest.writeString(this.hkamPasscheckName);

        dest.writeString(this.twPasscheckNumber);
        dest.writeString(this.twPasscheckName);
        dest.writeString(this.headCode);

    }

    public ContactInfo() {
    }

    public ContactInfo(Parcel in) {
        // super(in) must run first so the base class consumes its own part of the parcel before
        // these reads start.
        super(in);
        this.contactsId = in.readString();
        this.headPortrait = in.readString();
        this.name = in.readString();
        this.isInsured = in.readString();
        this.mobilePhone = in.readString();
        this.birthday = in.readString();
        this.isSocialSecurity = in.readString();
        this.gender = in.readString();
        this.relationship = in.readInt();
        this.certificatesNumber = in.readString();
        this.passPort = in.readString();

        this.passPortName = in.readString();
        this.hkamPasscheckNumber = in.readString();
        this.hkamPasscheckName = in.readString();

        this.twPasscheckNumber = in.readString();
        this.twPasscheckName = in.readString();
        this.headCode = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel and to
     * allocate typed arrays of them.
     */
    public static final Parcelable.Creator<ContactInfo> CREATOR = new Parcelable.Creator<ContactInfo>() {
        @Override
        public ContactInfo createFromParcel(Parcel source) {
            return new ContactInfo(source);
        }

        @Override
        public ContactInfo[] newArray(int size) {
            return new ContactInfo[size];
        }
    };
}
