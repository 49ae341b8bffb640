/*
 * A Parcelable record for one more-link entry: a material id, a target URL, a title and a login
 * flag, all stored as strings. writeToParcel and the Parcel constructor use the same four-field
 * order, and CREATOR builds instances through that constructor.
 */
package com.minofen.insurance.homepage.health.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HealthMoreInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String materialId;
    public String moreUrl;
    public String title;
    /**
     * A string rather than a boolean, so its value is carried through as written and never parsed
     * here.
     */
    public String isNeedLogin;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this,
                changeQuickRedirect, false, 4124, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }

        // Write order is materialId, moreUrl, title, isNeedLogin. The constructor below must read
        // in the same order.
        dest.writeString(this.materialId);
        dest.writeString(this.moreUrl);
        dest.writeString(this.title);
        dest.writeString(this.isNeedLogin);
    }

    public HealthMoreInfo() {
    }

    public HealthMoreInfo(Parcel in) {
        this.materialId = in.readString();
        this.moreUrl = in.readString();
        this.title = in.readString();
        this.isNeedLogin = in.readString();
    }

    /**
     * Looked up by name when unparcelling; a patch may replace createFromParcel.
     */
    public static final Parcelable.Creator<HealthMoreInfo> CREATOR = new Parcelable.Creator<HealthMoreInfo>() {
        @Override
        public HealthMoreInfo createFromParcel(Parcel source) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this,
                    changeQuickRedirect, false, 4125, new Class[]{Parcel.class}, HealthMoreInfo.class);
            if (result.isSupported) {
                return (HealthMoreInfo) result.result;
            }

            return new HealthMoreInfo(source);
        }

        @Override
        public HealthMoreInfo[] newArray(int size) {
            return new HealthMoreInfo[size];
        }
    };
}
