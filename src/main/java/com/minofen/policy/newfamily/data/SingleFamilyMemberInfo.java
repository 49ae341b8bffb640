/*
 * Describes one family member or contact (ids, personal details, certificates and several status
 * strings) and makes it Parcelable. Two members are equal when name, gender and relationship
 * match, and hashCode is built from the same three fields, so hash-based collections treat such
 * members as one. toString joins most fields into one string and getObjectID hashes it with
 * StringUtils.md5, making that string the member's identity key. The Parcel write and read lists
 * share one order that differs from the declaration order. equals, toString, getCertifList,
 * getObjectID, writeToParcel and CREATOR's parsing first offer the call to PatchProxy.
 */
package com.minofen.policy.newfamily.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.StringUtils;

import java.util.List;

public class SingleFamilyMemberInfo implements Parcelable  {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long accountId;// clientId

    public long familyId;// 家庭Id

    public String age;// 年龄
    public String birthday;// 生日
    public String headPortrait;// 头像
    public List<CertificateInfo> contactsCertiMapList;// 证件

    public long contactsId;// 联系人id
    /**
     * Declared here but written third in the Parcel, right after familyId, and third again in
     * toString.
     */
    public long otherAccountContactsId;
    public String gender;// 性别
    public String isPerfect;// 详细信息是否完善
    public String mgmStatus;// 是否会员
    public String mobilePhone;// 手机号
    public String name;// 名字
    public String relationship;// 关系
    public String shareStatus;
    public String isSocialSecurity;
    public String isAuthentication;
    public String hasBeenAuthThePolicy;
    public String isDeleted;
    public boolean virtualFamily;// 虚拟家庭

    public String height;
    public String weight;
    public String isBirth;

    public SingleFamilyMemberInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 两个联系人的相等标准 姓名、性别、关系 都相同则返回true
     */
    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12676, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported)
            return (Boolean) proxyResult.result;
        // A null obj passes the cast and falls into the false branch.
        SingleFamilyMemberInfo compare = (SingleFamilyMemberInfo)obj;
        if(null != compare){
            // TextUtils.equals counts two nulls as equal, so two members with all three fields
            // null are equal; ids, phone and every other field are ignored.
            return  (TextUtils.equals(compare.name, this.name) && TextUtils.equals(compare.gender, this.gender) && TextUtils.equals(compare.relationship, this.relationship));
        }else{
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals; for example, name "A" (65), gender null (0) and
        // relationship "B" (66) give 31*(31*65+0)+66 = 62531.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (gender != null ? gender.hashCode() : 0);
        result = 31 * result + (relationship != null ? relationship.hashCode() : 0);
        return result;
    }

    //注意：这个和ObjectID保持一致性
    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12677, new Class[0], String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;
        // Java evaluates + left to right, so the three long ids are added as numbers before any
        // string joins. For example, ids 1, 2 and 3 start the result with "6". There are no
        // separators, null strings show as "null", and isDeleted and virtualFamily are left out.
        return accountId +
        familyId +
        otherAccountContactsId +
        age +
        birthday +
        headPortrait +
        getCertifList() +
        contactsId +
        gender +
        isPerfect +
        mgmStatus +
        mobilePhone +
        name +
        relationship +
        shareStatus +
        isSocialSecurity +
        isAuthentication +
        hasBeenAuthThePolicy +
        height +
        weight +
        isBirth;
    }

    /**
     * Joins each certificate's getString() with no separator; a null or empty list gives "", so
     * both cases produce the same toString.
     */
    private String getCertifList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12678, new Class[0], String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;
        StringBuilder builder = new StringBuilder();
        if(null != contactsCertiMapList && contactsCertiMapList.size() != 0){
            for (CertificateInfo info : contactsCertiMapList){
                builder.append(info.getString());
            }
            return builder.toString();
        }else{
            return "";
        }
    }

    public String getObjectID(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12679, new Class[0], String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;
        // Any change to the fields or their order in toString changes every ID produced here.
        return  StringUtils.md5(this.toString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 12680, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported)
            return;
        // Order: the three ids, three strings, certificates, contactsId, then the remaining
        // strings with the flag before height, weight and isBirth. The constructor mirrors this
        // exactly.
        dest.writeLong(this.accountId);
        dest.writeLong(this.familyId);
        dest.writeLong(this.otherAccountContactsId);
        dest.writeString(this.age);
        dest.writeString(this.birthday);
        dest.writeString(this.headPortrait);
        // A null certificate list is written as length -1 and restored as null.
        dest.writeTypedList(this.contactsCertiMapList);
        dest.writeLong(this.contactsId);
        dest.writeString(this.gender);
        dest.writeString(this.isPerfect);
        dest.writeString(this.mgmStatus);
        dest.writeString(this.mobilePhone);
        dest.writeString(this.name);
        dest.writeString(this.relationship);
        dest.writeString(this.shareStatus);
        dest.writeString(this.isSocialSecurity);
        dest.writeString(this.isAuthentication);
        dest.writeString(this.hasBeenAuthThePolicy);
        dest.writeString(this.isDeleted);
        // Stored as byte 1 or 0; the constructor maps any non-zero byte to true.
        dest.writeByte(this.virtualFamily ? (byte) 1 : 0);
        dest.writeString(this.height);
        dest.writeString(this.weight);
        dest.writeString(this.isBirth);
    }

    /**
     * Mirrors writeToParcel field by field; changing one list without the other misreads every
     * later value.
     */
    public SingleFamilyMemberInfo(Parcel in) {
        this.accountId = in.readLong();
        this.familyId = in.readLong();
        this.otherAccountContactsId = in.readLong();
        this.age = in.readString();
        this.birthday = in.readString();
        this.headPortrait = in.readString();
        // Certificates are rebuilt by CertificateInfo.CREATOR, so their own parcel order must also
        // stay stable.
        this.contactsCertiMapList = in.createTypedArrayList(CertificateInfo.CREATOR);
        this.contactsId = in.readLong();
        this.gender = in.readString();
        this.isPerfect = in.readString();
        this.mgmStatus = in.readString();
        this.mobilePhone = in.readString();
        this.name = in.readString();
        this.relationship = in.readString();
        this.shareStatus = in.readString();
        this.isSocialSecurity = in.readString();
        this.isAuthentication = in.readString();
        this.hasBeenAuthThePolicy = in.readString();
        this.isDeleted = in.readString();
        this.virtualFamily = in.readByte() != 0;
        this.height = in.readString();
        this.weight = in.readString();
        this.isBirth = in.readString();
    }

    public static final Parcelable.Creator<SingleFamilyMemberInfo> CREATOR = new Parcelable.Creator<SingleFamilyMemberInfo>()
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SingleFamilyMemberInfo createFromParcel(Parcel source)
        {
            return parseFromParcel(source);
        }

        @Override
        public SingleFamilyMemberInfo[] newArray(int size)
        {
            return createArray(size);
        }

        public SingleFamilyMemberInfo parseFromParcel(Parcel source)
        {
            // When PatchProxy reports support, its result is returned instead of reading the
            // Parcel.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source},this, changeQuickRedirect,false,12681,new Class[]{Parcel.class}, SingleFamilyMemberInfo.class);
            if (proxyResult.isSupported)
            {
                return (SingleFamilyMemberInfo)proxyResult.result;
            }
            else
            {
                return new SingleFamilyMemberInfo(source);
            }
        }

        public SingleFamilyMemberInfo[] createArray(int size)
        {
            return new SingleFamilyMemberInfo[size];
        }
    };
}
