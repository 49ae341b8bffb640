/*
 * Describes a guarantee service block and its list of MineServiceBeanDTO entries, and flattens it
 * into a Parcel or rebuilds it from one. The block holds a name, an introduction, count text and
 * one button. writeToParcel emits the parent part, five strings, the list, then returnCode and
 * returnMsg. The Parcel constructor behind CREATOR reads the identical sequence. writeToParcel and
 * createFromParcel first defer to PatchProxy.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;
import java.util.List;

public class MineGuaranteeServiceInfoBeanDTO extends ResponseBase implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String serviceName;
    public String serviceIntroduce;
    public String serviceCount;
    public String buttonName;
    public String buttonUrl;
    public List<MineServiceBeanDTO> serveList;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //void writeToParcel(android.os.Parcel,int)
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2210, new Class[]{Parcel.class, int.class}, Void.TYPE);
        if(patchProxyResult.isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeString(serviceName);
        dest.writeString(serviceIntroduce);
        dest.writeString(serviceCount);
        dest.writeString(buttonName);
        dest.writeString(buttonUrl);
        // writeList records each element's type along with its value, which is why the reader has
        // to supply a class loader that can resolve MineServiceBeanDTO.
        dest.writeList(serveList);

        dest.writeInt(returnCode);
        dest.writeString(returnMsg);
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    public static final Creator<MineGuaranteeServiceInfoBeanDTO> CREATOR = new Creator<MineGuaranteeServiceInfoBeanDTO>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MineGuaranteeServiceInfoBeanDTO createFromParcel(Parcel in) {
            //MineGuaranteeServiceInfoBeanDTO createFromParcel(android.os.Parcel)
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2211, new Class[]{Parcel.class}, MineGuaranteeServiceInfoBeanDTO.class);
            if(patchProxyResult.isSupported) {
                return (MineGuaranteeServiceInfoBeanDTO) patchProxyResult.result;
            }
            return  new MineGuaranteeServiceInfoBeanDTO(in);
        }

        public MineGuaranteeServiceInfoBeanDTO[] newArray(int size) {
            return new MineGuaranteeServiceInfoBeanDTO[size];
        }
    };

    public MineGuaranteeServiceInfoBeanDTO() {
    }

    public MineGuaranteeServiceInfoBeanDTO(Parcel in) {
        super(in);

        serviceName = in.readString();
        serviceIntroduce = in.readString();
        serviceCount = in.readString();
        buttonName = in.readString();
        buttonUrl = in.readString();

        // The list is created before readList because readList only appends to the list it is
        // given; as a result serveList is non-null after unparcelling even if it was null when
        // written.
        this.serveList = new ArrayList<MineServiceBeanDTO>();
        in.readList(this.serveList, MineServiceBeanDTO.class.getClassLoader());

        returnCode = in.readInt();
        returnMsg = in.readString();
    }

}
