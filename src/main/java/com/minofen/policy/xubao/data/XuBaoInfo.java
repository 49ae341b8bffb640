/*
 * Holds one page of the renewal policy list response, made up of paging counters kept as strings
 * plus the XuBaoDto entries, and parcels them after the superclass state in the same order they
 * are read back.
 */
package com.minofen.policy.xubao.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class XuBaoInfo extends ResponseBase {
    public String totalPage;
    public String pageSize;
    public String currPage;
    public List<XuBaoDto> policyList;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.totalPage);
        dest.writeString(this.pageSize);
        dest.writeString(this.currPage);
        // writeTypedList stores each element through XuBaoDto.writeToParcel, and a null list is
        // written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.policyList);
    }

    public XuBaoInfo() {
        super();
    }

    public XuBaoInfo(Parcel in) {
        super(in);
        this.totalPage = in.readString();
        this.pageSize = in.readString();
        this.currPage = in.readString();
        // Must use XuBaoDto.CREATOR so each entry is rebuilt by the XuBaoDto Parcel constructor.
        this.policyList = in.createTypedArrayList(XuBaoDto.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<XuBaoInfo> CREATOR = new Parcelable.Creator<XuBaoInfo>() {
        public XuBaoInfo infoFromParcel(Parcel parcel) {
            return new XuBaoInfo(parcel);
        }

        public XuBaoInfo[] newInfoArray(int size) {
            return new XuBaoInfo[size];
        }

        @Override public XuBaoInfo createFromParcel(Parcel source) {
            return infoFromParcel(source);
        }

        @Override public XuBaoInfo[] newArray(int size) {
            return newInfoArray(size);
        }
    };

}
