/*
 * A task record that can travel as a Parcel or through Java serialization. It holds an id, name,
 * type, link, description, award amount, icon URL and a daily flag. writeToParcel and
 * CmTaskInfo(Parcel) share one fixed field order, and CREATOR rebuilds an instance through that
 * constructor.
 */
package com.minofen.insurance.homepage.health.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class CmTaskInfo implements Parcelable, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int taskId;
    public String taskName;
    public String taskType;
    public String gotoUrl;
    public String taskDesc;
    /**
     * A long, unlike the int taskId, so it is written with writeLong and must be read back with
     * readLong.
     */
    public long   awardMoney;
    public String iconUrl;
    public boolean isDailyTask;

    public CmTaskInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {


        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this,
                changeQuickRedirect, false, 4118, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }

        parcel.writeInt(taskId);
        parcel.writeString(taskName);
        parcel.writeString(taskType);
        parcel.writeString(gotoUrl);
        parcel.writeString(taskDesc);
        parcel.writeLong(awardMoney);
        parcel.writeString(iconUrl);
        // The boolean travels as a byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        parcel.writeByte(isDailyTask ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the write order. A mismatch would shift every later field, for example
     * reading the taskType string into taskName.
     */
    public CmTaskInfo(Parcel parcel){
        taskId = parcel.readInt();
        taskName = parcel.readString();
        taskType = parcel.readString();
        gotoUrl = parcel.readString();
        taskDesc = parcel.readString();
        awardMoney = parcel.readLong();
        iconUrl = parcel.readString();
        isDailyTask = parcel.readByte() != 0;
    }

    /**
     * Looked up by name when unparcelling; a patch may supply the instance instead of the Parcel
     * constructor.
     */
    public static final Creator<CmTaskInfo> CREATOR = new Creator<CmTaskInfo>() {
        public CmTaskInfo createFromParcel(Parcel parcel) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this,
                    changeQuickRedirect, false, 4119, new Class[]{Parcel.class}, CmTaskInfo.class);
            if (result.isSupported) {
                return (CmTaskInfo) result.result;
            }

            return new CmTaskInfo(parcel);
        }

        public CmTaskInfo[] newArray(int size) {
            return new CmTaskInfo[size];
        }
    };
}
