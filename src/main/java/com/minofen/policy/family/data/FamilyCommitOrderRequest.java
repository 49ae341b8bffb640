/*
 * Holds the policy holder, per-product sums and insured persons of an order request, and lets the
 * whole tree pass through an Android Parcel. The outer request writes its eight strings and then
 * two typed lists. Each list element is written by its own nested type, and InsuredAmountDTO in
 * turn nests a list of LiabDTO. Every constructor that takes a Parcel must read fields in exactly
 * the order the matching writeToParcel writes them, because a Parcel carries no field names.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FamilyCommitOrderRequest implements Parcelable {

    public String channelid; //渠道号
    public String hss;//投保单号

    public String policyHolderName;//投保人-姓名
    public String policyHolderCertificateType; //投保人-证件类型
    public String policyHolderCertificateNo; // 投保人-证件号
    public String policyHolderGender; //投保人-性别
    public String policyHolderBirthday; //投保人-出生日期
    public String policyHolderPhone; //投保人-手机号

    public List<InsuredAmountDTO> insuredAmountDTOList;//设置保额

    public List<OrderInsurant> orderInsurantList; //被保人信息


    /**
     * Empty constructor for building the request field by field; every field starts null.
     */
    public FamilyCommitOrderRequest() {
    }

    /**
     * Rebuilds a request from a Parcel in the same order writeToParcel used. A list written as
     * null comes back as null, not as an empty list, because writeTypedList marks a null list with
     * a negative count.
     */
    protected FamilyCommitOrderRequest(Parcel in) {
        channelid = in.readString();
        hss = in.readString();
        policyHolderName = in.readString();
        policyHolderCertificateType = in.readString();
        policyHolderCertificateNo = in.readString();
        policyHolderGender = in.readString();
        policyHolderBirthday = in.readString();
        policyHolderPhone = in.readString();
        insuredAmountDTOList = in.createTypedArrayList(InsuredAmountDTO.CREATOR);
        orderInsurantList = in.createTypedArrayList(OrderInsurant.CREATOR);
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<FamilyCommitOrderRequest> CREATOR = new Creator<FamilyCommitOrderRequest>() {
        @Override
        public FamilyCommitOrderRequest createFromParcel(Parcel in) {
            return new FamilyCommitOrderRequest(in);
        }

        @Override
        public FamilyCommitOrderRequest[] newArray(int size) {
            return new FamilyCommitOrderRequest[size];
        }
    };

    /**
     * No file descriptors are carried, so the content flags are zero.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelid);
        dest.writeString(hss);
        dest.writeString(policyHolderName);
        dest.writeString(policyHolderCertificateType);
        dest.writeString(policyHolderCertificateNo);
        dest.writeString(policyHolderGender);
        dest.writeString(policyHolderBirthday);
        dest.writeString(policyHolderPhone);
        // The two lists go last and in this order. Reordering them here without the same change in
        // the Parcel constructor would hand InsuredAmountDTO data to the OrderInsurant creator.
        dest.writeTypedList(insuredAmountDTOList);
        dest.writeTypedList(orderInsurantList);
    }


    /**
     * One insured person on the order. Unlike the other fields, the relation is a plain int, so it
     * reads back as 0 when never set and can't be null.
     */
    public static class OrderInsurant implements Parcelable {
        public String insurantName; //被保人-姓名
        public String insurantCertificateType; //被保人-证件类型
        public String insurantCertificateNo; //被保人-证件号
        public int insurantRelation; //被保人-与投保人关系
        public String insurantGender; //被保人-性别
        public String insurantBirthday; //被保人-生日
        public String hss;//投保单号


        public OrderInsurant() {
        }

        protected OrderInsurant(Parcel in) {
            insurantName = in.readString();
            insurantCertificateType = in.readString();
            insurantCertificateNo = in.readString();
            // readInt must sit between the certificate number and the gender to mirror
            // writeToParcel.
            insurantRelation = in.readInt();
            insurantGender = in.readString();
            insurantBirthday = in.readString();
            hss = in.readString();
        }

        public static final Creator<OrderInsurant> CREATOR = new Creator<OrderInsurant>() {
            @Override
            public OrderInsurant createFromParcel(Parcel in) {
                return new OrderInsurant(in);
            }

            @Override
            public OrderInsurant[] newArray(int size) {
                return new OrderInsurant[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(insurantName);
            dest.writeString(insurantCertificateType);
            dest.writeString(insurantCertificateNo);
            dest.writeInt(insurantRelation);
            dest.writeString(insurantGender);
            dest.writeString(insurantBirthday);
            dest.writeString(hss);
        }
    }


    /**
     * Sum chosen for one product, with a nested list of per-liability sums. The amount stays a
     * string and is never parsed here.
     */
    public static class InsuredAmountDTO implements Parcelable {
        public String productId;//产品ID
        public String amount;//保额
        public List<LiabDTO> liabDTOList; //责任保额

        public InsuredAmountDTO() {
        }

        protected InsuredAmountDTO(Parcel in) {
            productId = in.readString();
            amount = in.readString();
            // The nested list is rebuilt with LiabDTO.CREATOR, so every element must have been
            // written by LiabDTO.writeToParcel.
            liabDTOList = in.createTypedArrayList(LiabDTO.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(productId);
            dest.writeString(amount);
            dest.writeTypedList(liabDTOList);
        }


        public static final Creator<InsuredAmountDTO> CREATOR = new Creator<InsuredAmountDTO>() {
            @Override
            public InsuredAmountDTO createFromParcel(Parcel in) {
                return new InsuredAmountDTO(in);
            }

            @Override
            public InsuredAmountDTO[] newArray(int size) {
                return new InsuredAmountDTO[size];
            }
        };
    }


    /**
     * Sum for a single liability code, parceled as two strings in code-then-amount order.
     */
    public static class LiabDTO implements Parcelable {
        public String liabilityCode; //责任编码
        public String amount; //保额

        public LiabDTO() {
        }

        protected LiabDTO(Parcel in) {
            liabilityCode = in.readString();
            amount = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(liabilityCode);
            dest.writeString(amount);
        }

        public static final Creator<LiabDTO> CREATOR = new Creator<LiabDTO>() {
            @Override
            public LiabDTO createFromParcel(Parcel in) {
                return new LiabDTO(in);
            }

            @Override
            public LiabDTO[] newArray(int size) {
                return new LiabDTO[size];
            }
        };
    }
}
