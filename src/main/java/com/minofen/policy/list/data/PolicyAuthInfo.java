/*
 * Holds one authorization check item (code, name, description, value and an expendUrl) and moves
 * it through a Parcel as five strings in declaration order. The Parcel constructor mirrors
 * writeToParcel field by field. The Creator routes creation through readFromParcel so that
 * PatchProxy can return a replacement object.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PolicyAuthInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String code;//授权检查项代码
    public String name;//授权检查项名称
    public String shareDesc;//授权检查项说明
    public String value;//授权检查项取值
    /**
     * Written and read last; a new field placed before it on only one side would make expendUrl
     * receive that field's value.
     */
    public String expendUrl;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A supported patch returns before any of the five strings is written.
        if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 11838, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        out.writeString(code);
        out.writeString(name);
        out.writeString(shareDesc);
        out.writeString(value);
        out.writeString(expendUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<PolicyAuthInfo> CREATOR = new Creator<PolicyAuthInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PolicyAuthInfo createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public PolicyAuthInfo[] newArray(int size) {
            return newTypedArray(size);
        }

        public PolicyAuthInfo readFromParcel(Parcel source) {
            // Uses the patched object when supported; otherwise reads the five strings from the
            // current position.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11839, new Class[]{Parcel.class}, PolicyAuthInfo.class);
            if (proxyResult.isSupported) {
                return (PolicyAuthInfo) proxyResult.result;
            }
            return new PolicyAuthInfo(source);
        }

        public PolicyAuthInfo[] newTypedArray(int size) {
            return new PolicyAuthInfo[size];
        }
    };

    /**
     * Leaves all five strings null.
     */
    public PolicyAuthInfo() {
    }

    public PolicyAuthInfo(Parcel source) {
        this.code = source.readString();
        this.name = source.readString();
        this.shareDesc = source.readString();
        this.value = source.readString();
        this.expendUrl = source.readString();
    }
}
