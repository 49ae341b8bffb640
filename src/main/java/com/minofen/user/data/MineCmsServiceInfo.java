/*
 * Response model for a list of MineServiceBean entries with cache flags, a data time and a
 * resource code. getMd5 feeds StringUtils.md5 the string from toString, which joins each bean's
 * own getMd5 result and then extraInfo, so the same beans in the same order with the same
 * extraInfo give the same result.
 */
package com.minofen.user.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;

import java.util.List;

public class MineCmsServiceInfo extends ResponseBase {
    public List<MineServiceBean> data;
    public String dataTime;
    public boolean isCacheData;
    public String resourceCode;
    public boolean cacheData;
    public String extraInfo;

    public MineCmsServiceInfo() {
    }

    public MineCmsServiceInfo(Parcel in) {
        super(in);
        // Read after the base part in the order writeToParcel writes: cacheData, data, dataTime,
        // isCacheData, resourceCode; each boolean is one byte.
        cacheData = in.readByte() != 0;
        data = in.createTypedArrayList(MineServiceBean.CREATOR);
        dataTime = in.readString();
        isCacheData = in.readByte() != 0;
        resourceCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(cacheData ? (byte) 1 : (byte) 0);
        dest.writeTypedList(data);
        dest.writeString(dataTime);
        dest.writeByte(isCacheData ? (byte) 1 : (byte) 0);
        dest.writeString(resourceCode);
    }

    public static final Creator<MineCmsServiceInfo> CREATOR = new Creator<MineCmsServiceInfo>() {
        @Override
        public MineCmsServiceInfo createFromParcel(Parcel in) {
            return new MineCmsServiceInfo(in);
        }

        @Override
        public MineCmsServiceInfo[] newArray(int size) {
            return new MineCmsServiceInfo[size];
        }
    };
    @Override
    public String toString() {
        // Example: beans giving "a1" and "b2" plus extraInfo "x" yield "a1b2x"; a null list leaves
        // only extraInfo, and a null extraInfo appends the text "null".
        String value = "";
        if (data != null) {
            for (MineServiceBean bean : data) {
                value += bean.getMd5();
            }
        }
        return value + extraInfo;
    }

    public String getMd5() {
        return StringUtils.md5(toString());
    }
}
