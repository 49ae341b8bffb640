/*
 * Describes one news column: name, numeric id, code, update time, a red-dot flag, an entry type
 * and a resource link, with static constants for known codes and for the DATA and LINK types. An
 * instance travels through an Android Parcel with no base class part. writeToParcel writes the
 * seven fields in a fixed order, and the Parcel constructor, called by CREATOR, reads them back in
 * that order.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 资讯栏目的dto
 */

public class ZXDrectoryDto implements Parcelable {

    //推荐
    public static String CODE_REC = "0";
    //健康直播
    public static String CODE_HEL = "8002";
    //保险商学院
    public static String CODE_INS = "8003";
    //知啊课堂
    public static String CODE_CLASS = "8012";


    public static String CODE_SUB = "SUBSCRIBE";
    public static String TYPE_DATA = "DATA";
    public static String TYPE_LINK = "LINK";

    public static ChangeQuickRedirect changeQuickRedirect;

    public String directoryName;

    public long directoryId;

    public String directoryCode;
    /**
     * updateTime starts at 0 and showRedPoint at false for objects built with the no-argument
     * constructor; the Parcel constructor overwrites both.
     */
    public long updateTime = 0;
    public boolean showRedPoint = false; //true 显示红点；false 不显示

    public String type;//String 枚举值 ：DATA 资讯数据,LINK 跳转链接
    public String resourceLink;//String 文章或链接地址


    public ZXDrectoryDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5194, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.directoryName);
        dest.writeLong(this.directoryId);
        dest.writeString(this.directoryCode);
        dest.writeLong(this.updateTime);
        // The flag is stored as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.showRedPoint ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        dest.writeString(this.resourceLink);
    }


    public static final Creator<ZXDrectoryDto> CREATOR = new Creator<ZXDrectoryDto>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        public ZXDrectoryDto createFromParcel(Parcel source) {
            // With no patch from Robust's PatchProxy, a new object is built from the parcel.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5195, new Class[]{Parcel.class}, ZXDrectoryDto.class);
            if (proxyResult.isSupported) {
                return (ZXDrectoryDto) proxyResult.result;
            }
            return new ZXDrectoryDto(source);
        }


        public ZXDrectoryDto[] newArray(int size) {
            return new ZXDrectoryDto[size];
        }
    };


    public ZXDrectoryDto(Parcel in) {
        this.directoryName = in.readString();
        this.directoryId = in.readLong();
        this.directoryCode = in.readString();
        this.updateTime = in.readLong();
        this.showRedPoint = in.readByte() != 0;
        this.type = in.readString();
        this.resourceLink = in.readString();
    }
}
