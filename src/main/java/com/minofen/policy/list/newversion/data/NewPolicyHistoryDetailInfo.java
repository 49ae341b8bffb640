/*
 * Wraps a server response whose payload is a list of policy summary records and moves it through
 * Parcels. The list is written with writeTypedList and rebuilt with createTypedArrayList using the
 * record's CREATOR, so the element type is fixed in code and is not stored in the parcel. Each
 * record writes seven strings and a nullable Integer status, then reads them back in identical
 * order. Write and create methods first try the PatchProxy hook and return early when it reports
 * the call as supported.
 */
package com.minofen.policy.list.newversion.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class NewPolicyHistoryDetailInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11968, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass part must come first to match super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        // writeTypedList writes a count and then each element without class names; a null list is
        // written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.result);
    }

    public ArrayList<NewPolicyHistoryDetailDto> result;

    public NewPolicyHistoryDetailInfo() {
    }

    public NewPolicyHistoryDetailInfo(Parcel in) {
        super(in);
        // Uses the element CREATOR directly, which pairs with writeTypedList because no class name
        // was stored per element.
        this.result = in.createTypedArrayList(NewPolicyHistoryDetailDto.CREATOR);
    }

    public static final Parcelable.Creator<NewPolicyHistoryDetailInfo> CREATOR = new Parcelable.Creator<NewPolicyHistoryDetailInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public NewPolicyHistoryDetailInfo createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11969, new Class[]{Parcel.class}, NewPolicyHistoryDetailInfo.class);
            if (proxyResult.isSupported) {
                return (NewPolicyHistoryDetailInfo) proxyResult.result;
            }
            return new NewPolicyHistoryDetailInfo(source);
        }

        @Override
        public NewPolicyHistoryDetailInfo[] newArray(int size) {
            return new NewPolicyHistoryDetailInfo[size];
        }
    };

    public static class NewPolicyHistoryDetailDto implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String policyNo;

        public String policyName;

        /**
         * Boxed so that a missing status can stay null; writeValue and readValue keep that null,
         * which writeInt could not.
         */
        public Integer status;

        public String statusName;

        public String insurantsName;

        public String effectiveDate;

        public String expiryDate;

        public String detailUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11970, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }

            dest.writeString(this.policyNo);
            dest.writeString(this.policyName);
            // writeValue tags the value with its type, so a null status survives the round trip.
            dest.writeValue(this.status);
            dest.writeString(this.statusName);
            dest.writeString(this.insurantsName);
            dest.writeString(this.effectiveDate);
            dest.writeString(this.expiryDate);
            dest.writeString(this.detailUrl);
        }

        public NewPolicyHistoryDetailDto() {
        }

        public NewPolicyHistoryDetailDto(Parcel in) {
            this.policyNo = in.readString();
            this.policyName = in.readString();
            // readValue returns Object; the cast holds because this position only ever receives an
            // Integer or null from writeValue.
            this.status = (Integer)in.readValue(Integer.class.getClassLoader());
            this.statusName = in.readString();
            this.insurantsName = in.readString();
            this.effectiveDate = in.readString();
            this.expiryDate = in.readString();
            this.detailUrl = in.readString();
        }

        public static final Creator<NewPolicyHistoryDetailDto> CREATOR = new Creator<NewPolicyHistoryDetailDto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NewPolicyHistoryDetailDto createFromParcel(Parcel source) {
                // A supported hook result replaces building the record from the parcel.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11971, new Class[]{Parcel.class}, NewPolicyHistoryDetailDto.class);
                if (proxyResult.isSupported) {
                    return (NewPolicyHistoryDetailDto) proxyResult.result;
                }
                return new NewPolicyHistoryDetailDto(source);
            }

            @Override
            public NewPolicyHistoryDetailDto[] newArray(int size) {
                return new NewPolicyHistoryDetailDto[size];
            }
        };
    }
}
