/*
 * Bundles points and task text for parcelling between Android components: a total, an
 * introduction, content, a button's label and link, a task code and an operation type.
 * writeToParcel appends the parent part, seven strings, and then returnCode and returnMsg. The
 * Parcel constructor reached via CREATOR consumes them in that exact order. writeToParcel and
 * createFromParcel each check PatchProxy first.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class MineIntegralServiceInfoBeanDTO extends ResponseBase implements Parcelable {
    /**
     * Static redirect slot PatchProxy reads for this class's methods; the anonymous CREATOR
     * declares its own, so the two are redirected independently.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String totalIntegral;
    public String taskIntroduce;
    public String content;
    public String buttonUrl;
    public String buttonName;
    public String taskCode;
    public String opType;

    public MineIntegralServiceInfoBeanDTO() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //void writeToParcel(android.os.Parcel,int)
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2212, new Class[]{Parcel.class, int.class}, Void.TYPE);
        // A supported result means a substituted body already ran, so nothing of this object is
        // written here.
        if(patchProxyResult.isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeString(totalIntegral);
        dest.writeString(taskIntroduce);
        dest.writeString(content);
        dest.writeString(buttonUrl);
        dest.writeString(buttonName);
        dest.writeString(taskCode);
        dest.writeString(opType);

        dest.writeInt(returnCode);
        dest.writeString(returnMsg);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<MineIntegralServiceInfoBeanDTO> CREATOR = new Creator<MineIntegralServiceInfoBeanDTO>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MineIntegralServiceInfoBeanDTO createFromParcel(Parcel in) {
            //MineIntegralServiceInfoBeanDTO createFromParcel(android.os.Parcel)
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2213, new Class[]{Parcel.class}, MineIntegralServiceInfoBeanDTO.class);
            if(patchProxyResult.isSupported) {
                return (MineIntegralServiceInfoBeanDTO) patchProxyResult.result;
            }
            return  new MineIntegralServiceInfoBeanDTO(in);
        }

        public MineIntegralServiceInfoBeanDTO[] newArray(int size) {
            return new MineIntegralServiceInfoBeanDTO[size];
        }
    };

    /**
     * Each readString consumes the next string slot, so these assignments must mirror the write
     * sequence one for one; a null string written by writeString comes back as null.
     */
    public MineIntegralServiceInfoBeanDTO(Parcel in) {
        super(in);
        totalIntegral = in.readString();
        taskIntroduce = in.readString();
        content = in.readString();
        buttonUrl = in.readString();
        buttonName = in.readString();
        taskCode = in.readString();
        opType = in.readString();

        returnCode = in.readInt();
        returnMsg = in.readString();
    }
}
