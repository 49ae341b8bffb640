/*
 * Bundles a type code with a list of GuaranteeSyncDataItem entries for parcelling. The int passed
 * to the public constructor is stored as its decimal string. The parcel carries that string first
 * and then the typed list, and the Parcel constructor reads them back in the same order using the
 * item class's CREATOR. The list is set separately through setGuaranteeList after construction.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.user.step.GuaranteeSyncDataItem;

import java.util.List;

/**
 * List items are com.minofen.user.step.GuaranteeSyncDataItem, not the class of the same name in
 * this package. The list is parcelled with that class's CREATOR.
 */
public class GuaranteeSyncData implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Creator<GuaranteeSyncData> CREATOR = new Creator<GuaranteeSyncData>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public GuaranteeSyncData createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2177, new Class[]{Parcel.class}, GuaranteeSyncData.class);
            if (result.isSupported) {
                return (GuaranteeSyncData) result.result;
            }
            return new GuaranteeSyncData(in);
        }

        @Override
        public GuaranteeSyncData[] newArray(int size) {
            return new GuaranteeSyncData[size];
        }
    };
    private List<GuaranteeSyncDataItem> guaranteeList;
    private String type;

    /**
     * Converts by string concatenation, so 3 becomes "3" and -1 becomes "-1"; getType returns that
     * text, not the int.
     */
    public GuaranteeSyncData(int type) {
        this.type = "" + type;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getGuaranteeList and in any subsequent parcel.
     */
    public void setGuaranteeList(List<GuaranteeSyncDataItem> guaranteeList) {
        this.guaranteeList = guaranteeList;
    }

    public List<GuaranteeSyncDataItem> getGuaranteeList() {
        return guaranteeList;
    }

    public String getType() {
        return this.type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2176, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
        return;
      }

        dest.writeString(this.type);
        // A list that was never set is written as null and read back as null.
        dest.writeTypedList(this.guaranteeList);
    }

    public GuaranteeSyncData(Parcel in) {
        this.type = in.readString();
        this.guaranteeList = in.createTypedArrayList(GuaranteeSyncDataItem.CREATOR);
    }
}
