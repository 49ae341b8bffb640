/*
 * Holds one key/value string pair from the policy detail data and passes it through a Parcel. The
 * key is written before the value, and the Parcel constructor reads them back in that order, so
 * adding a field means changing both places in step.
 */
package com.minofen.policy.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PolicyDetailyKeyValueDto implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Either string may be null; Parcel.writeString and readString carry a null through as null.
     */
    public String key;
    public String value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If a patch takes this call, the patch does the writing and this body is skipped.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 10946, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    public PolicyDetailyKeyValueDto() {
    }

    public PolicyDetailyKeyValueDto(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    public static final Creator<PolicyDetailyKeyValueDto> CREATOR = new Creator<PolicyDetailyKeyValueDto>() {
        @Override
        public PolicyDetailyKeyValueDto createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10947, new Class[]{Parcel.class}, PolicyDetailyKeyValueDto.class);
            if (proxyResult.isSupported) {
                return (PolicyDetailyKeyValueDto) proxyResult.result;
            }
            return new PolicyDetailyKeyValueDto(source);
        }

        @Override
        public PolicyDetailyKeyValueDto[] newArray(int size) {
            // newArray only allocates the array; its slots stay null until the caller fills them.
            return new PolicyDetailyKeyValueDto[size];
        }
    };
}
