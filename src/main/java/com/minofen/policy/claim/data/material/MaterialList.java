/*
 * Describes one claim material field: a key, title, tips, description, type, default and check
 * values, more strings, optional PayeeInfo and ServiceInfo objects, and a list of options. Each
 * OptionList can itself hold more MaterialList entries, so materials and options form a tree that
 * the Parcel walks recursively through the two CREATORs. writeToParcel and the Parcel constructor
 * handle all nineteen fields in the same order, with the two nested objects and the option list at
 * fixed positions among the strings.
 */
package com.minofen.policy.claim.data.material;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class MaterialList implements Parcelable {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    public String fieldKey;
    public String fieldTitle;
    public String fieldTips;
    public String fieldDesc;
    public String fieldType;
    public String defaultValue;
    public String checkValue;
    /**
     * isRequired, isModify, isNumber and the other is-prefixed values are kept and parcelled as
     * strings; this class never interprets their contents.
     */
    public String isRequired;
    public String isModify;
    public String annex;
    public String sample;
    public String isNumber;
    public String fieldMaxNum;
    public PayeeInfo payeeInfo;
    public String effectiveTime;
    public String expriyTime;
    public ServiceInfo serviceInfo;
    public String isShow;
    public ArrayList<OptionList> optionList;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9736,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        dest.writeString(fieldKey);
        dest.writeString(fieldTitle);
        dest.writeString(fieldTips);
        dest.writeString(fieldDesc);
        dest.writeString(fieldType);
        dest.writeString(defaultValue);
        dest.writeString(checkValue);
        dest.writeString(isRequired);
        dest.writeString(isModify);
        dest.writeString(annex);
        dest.writeString(sample);
        dest.writeString(isNumber);
        dest.writeString(fieldMaxNum);
        // payeeInfo sits between fieldMaxNum and effectiveTime in the stream. writeParcelable
        // stores the class name ahead of the object's fields so readParcelable can rebuild it, and
        // a null is written so that it reads back as null.
        dest.writeParcelable(payeeInfo, flags);
        dest.writeString(effectiveTime);
        dest.writeString(expriyTime);
        dest.writeParcelable(serviceInfo, flags);
        dest.writeString(isShow);
        dest.writeTypedList(optionList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds an empty material in code; all nineteen fields start as null.
     */
    public MaterialList() {
        super();
    }

    public MaterialList(Parcel in) {
        fieldKey = in.readString();
        fieldTitle = in.readString();
        fieldTips = in.readString();
        fieldDesc = in.readString();
        fieldType = in.readString();
        defaultValue = in.readString();
        checkValue = in.readString();
        isRequired = in.readString();
        isModify = in.readString();
        annex = in.readString();
        sample = in.readString();
        isNumber = in.readString();
        fieldMaxNum = in.readString();
        // Each nested object is read with its own class's loader, at the same position where
        // writeToParcel calls writeParcelable.
        payeeInfo = in.readParcelable(PayeeInfo.class.getClassLoader());
        effectiveTime = in.readString();
        expriyTime = in.readString();
        serviceInfo = in.readParcelable(ServiceInfo.class.getClassLoader());
        isShow = in.readString();
        // Reads through OptionList.CREATOR, which in turn reads each option's materials through
        // this class's CREATOR. The nesting therefore goes exactly as deep as what was written.
        optionList = in.createTypedArrayList(OptionList.CREATOR);
    }

    public static final Creator<MaterialList> CREATOR = new Creator<MaterialList>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MaterialList createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 9737,
                    new Class[]{Parcel.class}, MaterialList.class);
            if (result.isSupported) {
                return (MaterialList) result.result;
            }
            return new MaterialList(in);
        }

        @Override
        public MaterialList[] newArray(int size) {
            return new MaterialList[size];
        }

    };

}
