package com.minofen.user.cms;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.utils.StringUtils;

/**
 * The type Extend object.
 */
public class ExtendObject implements Parcelable {
    /**
     * The Step number.
     */
    public String stepNumber;               //步数
    /**
     * The Surplus step number.
     */
    public String surplusStepNumber;        //还差多少步数
    /**
     * The Tips.
     */
    public String tips;
    /**
     * The User status.
     */
    public String userStatus;               //用户状态
    /**
     * The Vehicle no.
     */
    public String vehicleNo;
    /**
     * The Un deal illegals.
     */
    public String unDealIllegals;           //待处理违章
    /**
     * The Redirect url.
     */
    public String redirectUrl;
    /**
     * The Status.
     */
    public String status;
    /**
     * The Risk msg.
     */
    public String riskMsg;
    /**
     * The Guides num.
     */
    public String guidesNum;                //攻略数
    /**
     * The Nation.
     */
    public String nation;                   //国家
    /**
     * The Vaccine days.
     */
    public String vaccineDays;
    /**
     * The Vaccine desc.
     */
    public String vaccineDesc;              //疫苗描述

    @Override
    public String toString() {
        // Fields are joined with no separator, and a null field prints as "null". So stepNumber
        // "12" with surplusStepNumber "3" gives the same text as "1" with "23", and a null field
        // matches the string "null".
        return stepNumber + surplusStepNumber + tips + userStatus + vehicleNo + unDealIllegals + redirectUrl + status + riskMsg + guidesNum + nation + vaccineDays + vaccineDesc;
    }

    /**
     * Gets object id, derived from all fields.
     *
     * @return the object id
     */
    public String getObjectID() {
        // The ID is a hash of toString, so it changes whenever any field changes, and objects with
        // equal toString text share it. Adding a field to toString changes the IDs of existing
        // data.
        return StringUtils.md5(toString());
    }

    /**
     * The constant CREATOR.
     */
    public static final Creator<ExtendObject> CREATOR = new Creator<ExtendObject>() {

        @Override
        public ExtendObject createFromParcel(Parcel source) {
            return new ExtendObject(source);
        }

        @Override
        public ExtendObject[] newArray(int size) {
            return new ExtendObject[size];
        }
    };

    /**
     * Instantiates a new Extend object.
     */
    public ExtendObject() {
    }

    /**
     * Instantiates a new Extend object.
     *
     * @param source the source
     */
    public ExtendObject(Parcel source) {
        // Read order must mirror writeToParcel. All thirteen fields are strings, so a swap causes
        // no error and just mixes up values.
        stepNumber = source.readString();
        surplusStepNumber = source.readString();
        tips = source.readString();
        userStatus = source.readString();
        vehicleNo = source.readString();
        unDealIllegals = source.readString();
        redirectUrl = source.readString();
        status = source.readString();
        riskMsg = source.readString();
        guidesNum = source.readString();
        nation = source.readString();
        vaccineDays = source.readString();
        vaccineDesc = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stepNumber);
        dest.writeString(surplusStepNumber);
        dest.writeString(tips);
        dest.writeString(userStatus);
        dest.writeString(vehicleNo);
        dest.writeString(unDealIllegals);
        dest.writeString(redirectUrl);
        dest.writeString(status);
        dest.writeString(riskMsg);
        dest.writeString(guidesNum);
        dest.writeString(nation);
        dest.writeString(vaccineDays);
        dest.writeString(vaccineDesc);
    }
}
