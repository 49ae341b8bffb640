/*
 * Describes one action button on the policy detail screen and carries it through a Parcel: its
 * code, label, click flag, target URL, deadline, position and extra data. writeToParcel and the
 * Parcel constructor use one fixed field order, and buttonIndex is the only int among the strings.
 */
package com.minofen.policy.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PolicyDetailButtonDto implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String buttonCode;
    public String buttonName;
    /**
     * canClick is a string, not a boolean, and the parcel copies it through unchanged.
     */
    public String canClick;
    public String gotoUrl;
    public String deadLine;

    public int buttonIndex;
    public String buttonExtraInfo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 10944, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        dest.writeString(this.buttonCode);
        dest.writeString(this.buttonName);
        dest.writeString(this.canClick);
        dest.writeString(this.gotoUrl);
        dest.writeString(this.deadLine);
        // The int goes between deadLine and buttonExtraInfo, and the constructor reads it at the
        // same point. Moving it on only one side would shift every value read after it.
        dest.writeInt(this.buttonIndex);
        dest.writeString(this.buttonExtraInfo);
    }

    public PolicyDetailButtonDto() {
    }

    public PolicyDetailButtonDto(Parcel in) {
        this.buttonCode = in.readString();
        this.buttonName = in.readString();
        this.canClick = in.readString();
        this.gotoUrl = in.readString();
        this.deadLine = in.readString();
        this.buttonIndex = in.readInt();
        this.buttonExtraInfo = in.readString();
    }

    public static final Creator<PolicyDetailButtonDto> CREATOR = new Creator<PolicyDetailButtonDto>() {
        @Override
        public PolicyDetailButtonDto createFromParcel(Parcel source) {
            // When a patch handles createFromParcel, the patch's result is returned in place of a
            // new instance built from the parcel.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10945, new Class[]{Parcel.class}, PolicyDetailButtonDto.class);
            if (proxyResult.isSupported) {
                return (PolicyDetailButtonDto) proxyResult.result;
            }
            return new PolicyDetailButtonDto(source);
        }

        @Override
        public PolicyDetailButtonDto[] newArray(int size) {
            return new PolicyDetailButtonDto[size];
        }
    };
}
