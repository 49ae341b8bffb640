/*
 * A parcelable pair of strings, key and value, used for the extra content list and the status of
 * the to-do title item. Both strings are written key first, then value, and read back in that
 * order; either may be null.
 */
package com.minofen.policy.custom.moudle;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CustomPolicyKeyValueDto implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String key;

    public String value;


    public CustomPolicyKeyValueDto() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 10545, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    /**
     * Order must stay key then value to match writeToParcel, or the two swap after a round trip.
     */
    public CustomPolicyKeyValueDto(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<CustomPolicyKeyValueDto> CREATOR = new Parcelable.Creator<CustomPolicyKeyValueDto>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CustomPolicyKeyValueDto createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10546, new Class[]{Parcel.class}, CustomPolicyKeyValueDto.class);
            if (proxyResult.isSupported) {
                return (CustomPolicyKeyValueDto) proxyResult.result;
            }
            // Reached by createTypedArrayList and readParcelable in the title item when no patch
            // handles the call.
            return new CustomPolicyKeyValueDto(source);
        }

        @Override
        public CustomPolicyKeyValueDto[] newArray(int size) {
            return new CustomPolicyKeyValueDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
