/*
 * Moves five strings between components as a Parcelable. writeToParcel writes them, and CREATOR
 * rebuilds an object through the Parcel constructor, which must read them in the same order. That
 * order is deviceSn, thirdSteps, thirdDate, extraInfo, deviceId, which differs from the order the
 * fields are declared in. The patchable methods consult PatchProxy with the static
 * changeQuickRedirect first and return early when it reports the call as supported.
 */
package com.minofen.mobile.thirdparty;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * The type Miao step data.
 */
public class MiaoStepData implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String deviceSn;

    public String thirdSteps;

    public String thirdDate;

    public String deviceId;

    public String extraInfo;

    /**
     * Instantiates a new Miao step data.
     */

    public MiaoStepData() {
        super();
    }

    /**
     * 初始化反序列化对象.
     **/
    public MiaoStepData(Parcel in) {
        // Reads five strings step for step with writeToParcel: deviceSn, thirdSteps, thirdDate,
        // extraInfo, then deviceId.
        deviceSn = in.readString();
        thirdSteps = in.readString();
        thirdDate = in.readString();
        extraInfo = in.readString();
        deviceId =  in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the contract for MiaoStepData(Parcel). Here extraInfo comes before
     * deviceId, so reordering only one side would swap those two values on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 9204, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(deviceSn);
        dest.writeString(thirdSteps);
        dest.writeString(thirdDate);
        dest.writeString(extraInfo);
        dest.writeString(deviceId);
    }

    /**
     * 用于反序列化时创建新对象.
     **/
    public static final Creator<MiaoStepData> CREATOR = new Creator<MiaoStepData>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MiaoStepData createFromParcel(Parcel in) {
            // If the proxy supports the call, its returned object is used as it is; otherwise a
            // new instance reads the five strings.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 9205, new Class[]{Parcel.class}, MiaoStepData.class);
            if (result.isSupported) {
                return (MiaoStepData) result.result;
            }
            return new MiaoStepData(in);
        }

        @Override
        public MiaoStepData[] newArray(int size) {
            return new MiaoStepData[size];
        }
    };


}
