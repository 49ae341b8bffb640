/*
 * Wraps a list of CMSProgram as a ResponseBase response and parcels it. writeToParcel writes
 * ResponseBase's part, then the program list, then returnCode and returnMsg, and the Parcel
 * constructor reads them back in that order.
 */
package com.minofen.user.cms;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.List;

public class CMSProgramBean extends ResponseBase {

    /**
     * Redirect argument for writeToParcel's PatchProxy call. parseParcel uses the CREATOR's own
     * field instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<CMSProgram> cmsProgram;

    public List<CMSProgram> getCmsProgram() {
        return cmsProgram;
    }

    public void setCmsProgram(List<CMSProgram> cmsProgram) {
        this.cmsProgram = cmsProgram;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 16825,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeTypedList(cmsProgram);
        // returnCode and returnMsg come after the list, so the constructor may read them only
        // after createTypedArrayList has consumed every program.
        dest.writeInt(returnCode);
        dest.writeString(returnMsg);
    }

    public CMSProgramBean() {
    }

    public CMSProgramBean(Parcel in) {
        super(in);
        // Each program is rebuilt through CMSProgram.CREATOR, which recurses into its items and
        // children. A null list written by writeTypedList comes back as null.
        cmsProgram = in.createTypedArrayList(CMSProgram.CREATOR);
        returnCode = in.readInt();
        returnMsg = in.readString();
    }

    /**
     * Android finds this field by name. createFromParcel goes through parseParcel, where a
     * supported PatchProxy result takes the place of the Parcel constructor.
     */
    public static final Parcelable.Creator<CMSProgramBean> CREATOR = new Parcelable.Creator<CMSProgramBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CMSProgramBean createFromParcel(Parcel in) {
            return parseParcel(in);
        }

        @Override
        public CMSProgramBean[] newArray(int size) {
            return createArray(size);
        }

        public CMSProgramBean parseParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 16826,
                    new Class[]{Parcel.class}, CMSProgramBean.class);
            if (result.isSupported) {
                return (CMSProgramBean) result.result;
            }
            return new CMSProgramBean(in);
        }

        public CMSProgramBean[] createArray(int size) {
            return new CMSProgramBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
