/*
 * Holds one course category, with its code, name, cover, detail address and status, as a
 * ResponseBase that can be sent through an Android Parcel. writeToParcel writes the base part and
 * then the five strings in declaration order. CREATOR rebuilds an instance with the Parcel
 * constructor, which calls super(in) and reads the same five strings in the same order.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class ZXCourseTypeInfo extends ResponseBase{

    public static ChangeQuickRedirect changeQuickRedirect;

    public String code;//课程分类
    public String name;//名称
    public String coverImage;//封面
    public String detailUrl;//详情地址
    public String status;//课程类型状态


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A patch reported by Robust's PatchProxy takes over the write; otherwise the base fields
        // go first.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5186, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.coverImage);
        dest.writeString(this.detailUrl);
        dest.writeString(this.status);
    }

    public ZXCourseTypeInfo() {
    }


    public static final Creator<ZXCourseTypeInfo> CREATOR = new Creator<ZXCourseTypeInfo>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        public ZXCourseTypeInfo createFromParcel(Parcel source) {
            // The same patch check applies on reading; with no patch, the Parcel constructor does
            // the work.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5187, new Class[]{Parcel.class}, ZXCourseTypeInfo.class);
            if (proxyResult.isSupported) {
                return (ZXCourseTypeInfo) proxyResult.result;
            }
            return new ZXCourseTypeInfo(source);
        }


        public ZXCourseTypeInfo[] newArray(int size) {
            return new ZXCourseTypeInfo[size];
        }
    };


    public ZXCourseTypeInfo(Parcel in) {
        super(in);
        // All five values are strings, so only their order ties this reader to writeToParcel.
        this.code = in.readString();
        this.name = in.readString();
        this.coverImage = in.readString();
        this.detailUrl = in.readString();
        this.status = in.readString();
    }
}
