/*
 * Holds a server reply that lists express companies and lets it travel inside a Parcel together
 * with the ResponseBase fields. writeToParcel writes the base fields and then the list, and the
 * Parcel constructor reads them back in that same order, so the two must always change together.
 * The nested ExpressCompany carries one company's id and name the same way, and each CREATOR
 * rebuilds its object through the Parcel constructor.
 */
package com.minofen.policy.tuiyun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.List;

/**
 * 快递列表信息
 */
public class ExpressListInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null; writeTypedList writes a null marker, and createTypedArrayList turns that marker
     * back into null.
     */
    public List<ExpressCompany> expressCompanys;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 14324, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base fields go first to match super(in), which runs first in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.expressCompanys);
    }

    public ExpressListInfo() {
    }

    public ExpressListInfo(Parcel in) {
        super(in);
        // The element creator must be ExpressCompany.CREATOR to read back what writeTypedList
        // wrote.
        this.expressCompanys = in.createTypedArrayList(ExpressCompany.CREATOR);
    }

    public static final Parcelable.Creator<ExpressListInfo> CREATOR = new Parcelable.Creator<ExpressListInfo>() {
        @Override
        public ExpressListInfo createFromParcel(Parcel source) {
            // If a patch handles this call, the patch's object is returned and the constructor is
            // not run.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 14325, new Class[]{Parcel.class}, ExpressListInfo.class);
            if (result.isSupported) {
                return (ExpressListInfo) result.result;
            }
            return new ExpressListInfo(source);
        }

        @Override
        public ExpressListInfo[] newArray(int size) {
            // Parcelable.Creator requires this to build typed arrays; all elements start out null.
            return new ExpressListInfo[size];
        }
    };

    public static class ExpressCompany implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String companyId;
        public String companyName;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 14326, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            // companyId is written before companyName, and the Parcel constructor reads them back
            // in that same order.
            dest.writeString(this.companyId);
            dest.writeString(this.companyName);
        }

        public ExpressCompany() {
        }

        public ExpressCompany(Parcel in) {
            this.companyId = in.readString();
            this.companyName = in.readString();
        }

        public static final Parcelable.Creator<ExpressCompany> CREATOR = new Parcelable.Creator<ExpressCompany>() {
            @Override
            public ExpressCompany createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 14327, new Class[]{Parcel.class}, ExpressCompany.class);
                if (result.isSupported) {
                    return (ExpressCompany) result.result;
                }
                return new ExpressCompany(source);
            }

            @Override
            public ExpressCompany[] newArray(int size) {
                return new ExpressCompany[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

}
