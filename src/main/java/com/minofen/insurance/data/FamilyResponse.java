/*
 * Carries a list of families, each with a name, a default marker and its contacts, alongside the
 * ResponseBase fields. Parcelling is nested: the outer writeToParcel writes the base fields and
 * then the FamilyInfo list, and each FamilyInfo writes its own base fields, two strings and a
 * ContactInfo list. Reading reverses this through the two CREATORs and ContactInfo.CREATOR, so all
 * three layouts have to stay in step. Every writeToParcel and createFromParcel first asks
 * PatchProxy whether a patch handles the call.
 */
package com.minofen.insurance.data;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.contact.data.ContactInfo;

import java.util.ArrayList;

public class FamilyResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Creator<FamilyResponse> CREATOR = new Creator<FamilyResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FamilyResponse createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2171, new Class[]{Parcel.class}, FamilyResponse.class);
            if (result.isSupported) {
                return (FamilyResponse) result.result;
            }
            return new FamilyResponse(in);
        }

        @Override
        public FamilyResponse[] newArray(int size) {
            return new FamilyResponse[size];
        }
    };
    /**
     * Null is preserved across a parcel round trip, and an empty list comes back empty.
     */
    public ArrayList<FamilyInfo> obj;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(PatchProxy.proxy(new Object[]{dest,new Integer(flags)},this,changeQuickRedirect,false,2170,new Class[]{Parcel.class,int.class},void.class).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.obj);
    }

    public FamilyResponse() {
    }

    public FamilyResponse(Parcel in) {
        super(in);
        // Each element is rebuilt by FamilyInfo.CREATOR, which calls the FamilyInfo Parcel
        // constructor below.
        this.obj = in.createTypedArrayList(FamilyInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One family entry; it also extends ResponseBase, so each element carries a full set of base
     * fields in the parcel ahead of its own data.
     */
    public static class FamilyInfo extends ResponseBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static final Creator<FamilyInfo> CREATOR = new Creator<FamilyInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public FamilyInfo createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2173, new Class[]{Parcel.class}, FamilyInfo.class);
                if (result.isSupported) {
                    return (FamilyInfo) result.result;
                }
                return new FamilyInfo(in);
            }

            @Override
            public FamilyInfo[] newArray(int size) {
                return new FamilyInfo[size];
            }
        };
        public String familyName;
        /**
         * 是否为默认家庭
         */
        public String defaultFamily;
        /**
         * Contacts are written and read through ContactInfo's own parcel format, so any change
         * there also changes this entry's layout.
         */
        public ArrayList<ContactInfo> userContactsList;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if(PatchProxy.proxy(new Object[]{dest,new Integer(flags)},this,changeQuickRedirect,false,2172,new Class[]{Parcel.class,int.class},void.class).isSupported) {
                return;
            }
            super.writeToParcel(dest, flags);
            dest.writeString(this.familyName);
            dest.writeString(this.defaultFamily);
            dest.writeTypedList(this.userContactsList);
        }

        public FamilyInfo() {
        }

        public FamilyInfo(Parcel in) {
            super(in);
            this.familyName = in.readString();
            this.defaultFamily = in.readString();

            // Read last because writeToParcel writes the list after both strings.
            this.userContactsList = in.createTypedArrayList(ContactInfo.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
