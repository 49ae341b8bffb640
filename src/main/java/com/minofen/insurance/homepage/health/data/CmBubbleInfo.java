/*
 * A Parcelable and Serializable value for one bubble. It holds the task id, the id of one run
 * record, a name, a money amount, an expiration time and extra text. writeToParcel and the Parcel
 * constructor use one fixed field order: recordId, taskId, bubbleName, money, expirationTime,
 * extraInfo. CREATOR rebuilds instances from that stream through the constructor.
 */
package com.minofen.insurance.homepage.health.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class CmBubbleInfo implements Parcelable, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String bubbleName;  // 金币泡泡名称
    public long   taskId;      // 任务ID
    public long   recordId;    // 一次执行记录的ID
    public long   expirationTime;
    public int    money;
    public String extraInfo;

    public CmBubbleInfo() {

    }

    /**
     * The parameters follow the parcel order, with recordId first, not the order the fields are
     * declared in. Swapping recordId and taskId would still compile, because both are long.
     */
    public CmBubbleInfo(long recordId, long taskId, String bubbleName, int money, long expirationTime, String extraInfo) {
        this.recordId = recordId;
        this.taskId = taskId;
        this.bubbleName = bubbleName;
        this.money = money;
        this.expirationTime = expirationTime;
        this.extraInfo = extraInfo;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {


        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this,
                changeQuickRedirect, false, 4116, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }

        // This write order is the parcel layout. Any change must be mirrored in
        // CmBubbleInfo(Parcel), or every later field is read back shifted.
        parcel.writeLong(recordId);
        parcel.writeLong(taskId);
        parcel.writeString(bubbleName);
        parcel.writeInt(money);
        parcel.writeLong(expirationTime);
        parcel.writeString(extraInfo);
    }

    public CmBubbleInfo(Parcel parcel){
        recordId = parcel.readLong();
        taskId = parcel.readLong();
        bubbleName = parcel.readString();
        money = parcel.readInt();
        expirationTime = parcel.readLong();
        extraInfo = parcel.readString();
    }

    /**
     * Android looks this field up by the name CREATOR to unparcel the class; newArray lets typed
     * arrays of it be read.
     */
    public static final Parcelable.Creator<CmBubbleInfo> CREATOR = new Parcelable.Creator<CmBubbleInfo>() {
        public CmBubbleInfo createFromParcel(Parcel parcel) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this,
                    changeQuickRedirect, false, 4117, new Class[]{Parcel.class}, CmBubbleInfo.class);
            if (result.isSupported) {
                return (CmBubbleInfo) result.result;
            }

            return new CmBubbleInfo(parcel);
        }

        public CmBubbleInfo[] newArray(int size) {
            return new CmBubbleInfo[size];
        }
    };
}
