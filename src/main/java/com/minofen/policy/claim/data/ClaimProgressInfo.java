/*
 * Carries one status entry, an int status code plus six strings, between Android components as a
 * Parcelable, and is also marked Serializable. CREATOR rebuilds it through the private Parcel
 * constructor, which must read the fields in exactly the order writeToParcel writes them. Callers
 * read the values through getters, and the text flag is exposed only through the boolean
 * isCurrentStatus().
 */
package com.minofen.policy.claim.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class ClaimProgressInfo implements Parcelable, Serializable {
    /**
     * Parcel uses this to rebuild instances. When PatchProxy.isSupport reports a redirect through
     * changeQuickRedirect, the object comes from PatchProxy.accessDispatch and the constructor
     * below is skipped.
     */
    public static final Parcelable.Creator<ClaimProgressInfo> CREATOR = new Parcelable.Creator<ClaimProgressInfo>() {
        public ClaimProgressInfo createFromParcel(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 9686, new Class[]{Parcel.class}, ClaimProgressInfo.class)) {
                return (ClaimProgressInfo) PatchProxy.accessDispatch(new Object[]{in}, this,
                        changeQuickRedirect, false, 9686, new Class[]{Parcel.class}, ClaimProgressInfo.class);
            }
            return new ClaimProgressInfo(in);
        }

        // Returns an array of the requested size with every slot null, which Parcel then fills.
        public ClaimProgressInfo[] newArray(int size) {
            return new ClaimProgressInfo[size];
        }

    };
    public static ChangeQuickRedirect changeQuickRedirect;
    private int statusCode;
    private String statusName;
    private String arrivalTime;
    private String expectedTime;
    private String advanceDesc;
    private String urgentDesc;
    /**
     * Raw flag text that no getter returns as it is; only isCurrentStatus() interprets it.
     */
    private String isCurrentStatus;

    /**
     * Reads one int and then six strings. Parcel stores no field names, so a read out of step with
     * writeToParcel would put values into the wrong fields or misread the int.
     */
    private ClaimProgressInfo(Parcel in) {
        statusCode = in.readInt();
        statusName = in.readString();
        arrivalTime = in.readString();
        expectedTime = in.readString();
        advanceDesc = in.readString();
        urgentDesc = in.readString();
        isCurrentStatus = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, false, 9684, new Class[]{Parcel.class, int.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{dest, flags}, this, changeQuickRedirect,
                    false, 9684, new Class[]{Parcel.class, int.class}, void.class);
            return;
        }
        dest.writeInt(statusCode);
        dest.writeString(statusName);
        dest.writeString(arrivalTime);
        dest.writeString(expectedTime);
        dest.writeString(advanceDesc);
        dest.writeString(urgentDesc);
        dest.writeString(isCurrentStatus);
    }

    /**
     * True only when the stored text equals "Y" ignoring case. "y" and "Y" give true, while null,
     * empty or "N" give false.
     */
    public boolean isCurrentStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9685, new Class[0], boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9685, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return "Y".equalsIgnoreCase(isCurrentStatus);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getExpectedTime() {
        return expectedTime;
    }

    public String getAdvanceDesc() {
        return advanceDesc;
    }

    public String getUrgentDesc() {
        return urgentDesc;
    }
}
