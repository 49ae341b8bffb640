/*
 * Describes one custom insurance policy as returned in a response, and moves it through Parcels
 * together with its nested share and to-do items. toString builds a compact description from the
 * core numeric fields plus every non-empty text field, and getMd5 hashes that string, so the
 * digest tracks only those fields. writeToParcel and the Parcel constructor walk the same fixed
 * field order after the base fields, and that order, not the declaration order, is what must stay
 * in step. isAuthPolicy turns the Y/N authorization flag into a boolean.
 */
package com.minofen.policy.custom.moudle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;

public class CreateCustomPolicyInfo extends ResponseBase {

    /**
     * Values for premiumUnit: 0 means the premium is per year, 1 means per month.
     */
    public static final int PremiumUnitYear = 0;
    public static final int PremiumUnitMonth = 1;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10538, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The four int fields always appear, with no separators; for catagory 2, years 10,
        // insureAges 30 and premiumUnit 0 the result starts
        // catagory:2years:10insureAges30premiumUnit:0.
        String result = "catagory:" + catagory + "years:" + years + "insureAges" + insureAges + "premiumUnit:" + premiumUnit;
        // TextUtils.isEmpty treats null and the empty string alike, so either leaves the field
        // out; a field set to an empty string gives the same text as one never set.
        if (!TextUtils.isEmpty(company)) {
            result += "company:" + company;
        }
        if (!TextUtils.isEmpty(expiryDate)) {
            result += "expiryDate:" + expiryDate;
        }
        if (!TextUtils.isEmpty(effectiveDate)) {
            result += "effectiveDate:" + effectiveDate;
        }
        if (!TextUtils.isEmpty(insurantName)) {
            result += "insurantName:" + insurantName;
        }
        if (!TextUtils.isEmpty(policyName)) {
            result += "policyName:" + policyName;
        }
        if (!TextUtils.isEmpty(policyNo)) {
            result += "policyNo:" + policyNo;
        }
        if (!TextUtils.isEmpty(premium)) {
            result += "premium:" + premium;
        }
        if (!TextUtils.isEmpty(sumInsured)) {
            result += "sumInsured:" + sumInsured;
        }
        if (!TextUtils.isEmpty(birthday)) {
            result += "birthday:" + birthday;
        }
        return result;
    }


    /**
     * Digest of toString, so two objects that agree on the printed fields give the same value even
     * if policyId, isAuth, authUrl, hotLine, author, ctrlType, shareItem or titleItem differ.
     */
    public String getMd5() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10539, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StringUtils.md5(toString());
    }

    // 标识是否为授权定制产品 Y :是 N:否
    public String isAuth;
    // 授权协议。
    public String authUrl;
    // 客服热线
    public String hotLine;

    public boolean isAuthPolicy() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10540, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Case-insensitive: Y or y gives true, N gives false, and a null flag also gives false
        // because the literal is the receiver.
        return "Y".equalsIgnoreCase(isAuth);
    }


    public String author;

    public int ctrlType;


    //保单ID
    public long policyId;

    //保单分类
    public int catagory;
    //分享数据
    public CustomPolicyShareItemDto shareItem;

    //保单to do 数据
    public CustomPolicyTitleItemDto titleItem;

    //保险公司
    public String company;


    public String effectiveDate;

    public String expiryDate;

    //被保险人姓名
    public String insurantName;


    public String policyName;

    //保单号
    public String policyNo;

    //保费
    public String premium;


    //基本保额
    public String sumInsured;


    //保险年期
    public int years;
    //出生日期
    public String birthday;
    //年龄范围
    public int insureAges;
    //单位 0：年单位 1：月单位
    public int premiumUnit;


    public CreateCustomPolicyInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 10541, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Base fields are written first to match super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.ctrlType);
        dest.writeLong(this.policyId);
        dest.writeInt(this.catagory);
        dest.writeString(this.company);
        dest.writeString(this.effectiveDate);
        dest.writeString(this.expiryDate);
        dest.writeString(this.insurantName);
        dest.writeString(this.policyName);
        dest.writeString(this.policyNo);
        dest.writeString(this.premium);
        dest.writeString(this.sumInsured);
        dest.writeInt(this.years);
        dest.writeString(this.birthday);
        dest.writeInt(this.insureAges);
        dest.writeInt(this.premiumUnit);
        // The authorization fields follow premiumUnit here even though they are declared earlier;
        // the constructor reads them at the same point.
        dest.writeString(this.isAuth);
        dest.writeString(this.authUrl);
        dest.writeString(this.hotLine);
        dest.writeString(this.author);
        // writeParcelable records the class name with the object, and a null item is written as
        // null and read back as null.
        dest.writeParcelable(this.shareItem, flags);
        dest.writeParcelable(this.titleItem, flags);
    }

    /**
     * Each read mirrors one write in writeToParcel, with the same type at the same position;
     * adding a field means adding it at the same spot in both.
     */
    public CreateCustomPolicyInfo(Parcel in) {
        super(in);
        this.ctrlType = in.readInt();
        this.policyId = in.readLong();
        this.catagory = in.readInt();
        this.company = in.readString();
        this.effectiveDate = in.readString();
        this.expiryDate = in.readString();
        this.insurantName = in.readString();
        this.policyName = in.readString();
        this.policyNo = in.readString();
        this.premium = in.readString();
        this.sumInsured = in.readString();
        this.years = in.readInt();
        this.birthday = in.readString();
        this.insureAges = in.readInt();
        this.premiumUnit = in.readInt();
        this.isAuth = in.readString();
        this.authUrl = in.readString();
        this.hotLine = in.readString();
        this.author = in.readString();
        // The DTO's own class loader lets readParcelable resolve the class name stored in the
        // Parcel.
        this.shareItem = in.readParcelable(CustomPolicyShareItemDto.class.getClassLoader());
        this.titleItem = in.readParcelable(CustomPolicyTitleItemDto.class.getClassLoader());
    }

    public static final Parcelable.Creator<CreateCustomPolicyInfo> CREATOR = new Parcelable.Creator<CreateCustomPolicyInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CreateCustomPolicyInfo createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10542, new Class[]{Parcel.class}, CreateCustomPolicyInfo.class);
            if (proxyResult.isSupported) {
                return (CreateCustomPolicyInfo) proxyResult.result;
            }
            return new CreateCustomPolicyInfo(source);
        }

        @Override
        public CreateCustomPolicyInfo[] newArray(int size) {
            return new CreateCustomPolicyInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
