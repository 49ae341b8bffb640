/*
 * Holds a bank card lookup result, an icon and a bank name, on top of the ResponseBase fields, and
 * carries it across Android Parcels. writeToParcel writes the base fields first and then ico and
 * bankName. The Parcel constructor reads them back in that same order, and CREATOR wraps that
 * constructor for the platform.
 */
package com.minofen.user.data;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class QueryCardBinDTO extends ResponseBase {
    /**
     * Robust patch hook for this class's methods. When a proxy call on it reports isSupported, the
     * patched behavior replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String ico;      //银行图标
    public String bankName; //银行名称

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(PatchProxy.proxy(new Object[]{dest,flags},this, changeQuickRedirect,false,17655,new Class[]{Parcel.class,Integer.TYPE},Void.TYPE).isSupported){
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeString(this.ico);
        dest.writeString(this.bankName);
    }

    public QueryCardBinDTO() {
    }

    /**
     * super(in) must run first, so the stream position is past the base fields before ico is read.
     */
    public QueryCardBinDTO(Parcel in) {
        super(in);
        this.ico = in.readString();
        this.bankName = in.readString();
    }

    public static final Creator<QueryCardBinDTO> CREATOR = new Creator<QueryCardBinDTO>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public QueryCardBinDTO createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source},this,changeQuickRedirect,false,17656,new Class[]{Parcel.class},QueryCardBinDTO.class);
            if(result.isSupported){
                return (QueryCardBinDTO) result.result;
            }
            return new QueryCardBinDTO(source);
        }

        @Override
        public QueryCardBinDTO[] newArray(int size) {
            return new QueryCardBinDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
