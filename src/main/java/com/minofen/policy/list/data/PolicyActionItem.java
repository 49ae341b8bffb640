/*
 * Describes one action button on a policy: six string attributes plus a countdown in milliseconds.
 * writeToParcel writes the six strings and then the long, and the Parcel constructor reads them in
 * the same order, so both lists must change together. writeToParcel and the Creator's
 * readFromParcel each first give PatchProxy the chance to take over the call.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PolicyActionItem implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String buttonKey;//按钮key
    public String buttonName;//按钮名称
    public String buttonUrl;//按钮跳转地址
    public String buttonStatus;//按钮置灰状态
    public String buttonExtraInfo;//按钮额外信息
    public String buttonLocation;//按钮位置
    /**
     * As a primitive long it is 0 when unset and is written with writeLong, so unlike the string
     * fields it never comes back as null.
     */
    public long buttonDeadLine;     //倒计时毫秒数

    /**
     * Leaves every string null and the countdown at 0.
     */
    public PolicyActionItem() {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // On a supported patch none of the seven values is written here.
        if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 11834, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        out.writeString(buttonKey);
        out.writeString(buttonName);
        out.writeString(buttonUrl);
        out.writeString(buttonStatus);
        out.writeString(buttonExtraInfo);
        out.writeString(buttonLocation);
        // The long comes last; a readLong at any earlier position would consume string data
        // instead.
        out.writeLong(buttonDeadLine);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<PolicyActionItem> CREATOR = new Creator<PolicyActionItem>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PolicyActionItem createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public PolicyActionItem[] newArray(int size) {
            return newTypedArray(size);
        }

        public PolicyActionItem readFromParcel(Parcel source) {
            // A supported patch result is returned as is; otherwise the Parcel constructor reads
            // the item from the current position.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11835, new Class[]{Parcel.class}, PolicyActionItem.class);
            if (proxyResult.isSupported) {
                return (PolicyActionItem) proxyResult.result;
            }
            return new PolicyActionItem(source);
        }

        public PolicyActionItem[] newTypedArray(int size) {
            return new PolicyActionItem[size];
        }
    };

    /**
     * Mirrors writeToParcel step by step, ending with readLong for the countdown.
     */
    public PolicyActionItem(Parcel source) {
        this.buttonKey = source.readString();
        this.buttonName = source.readString();
        this.buttonUrl = source.readString();
        this.buttonStatus = source.readString();
        this.buttonExtraInfo = source.readString();
        this.buttonLocation = source.readString();
        this.buttonDeadLine = source.readLong();
    }
}
