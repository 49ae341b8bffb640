/*
 * Wraps a nested JSUrlBean holding a script URL, plus an extraInfo string, and carries both across
 * Android Parcels. Neither this class nor JSUrlBean passes the ResponseBase fields through the
 * Parcel. writeToParcel emits extraInfo and then the nested bean, and the Parcel constructor reads
 * them in that order. The bean is written with writeParcelable, so the platform records its class
 * and later rebuilds it through JSUrlBean.CREATOR.
 */
package com.minofen.user.data;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class TCaptchaJsUrlDTO extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null. writeParcelable and readParcelable carry a null bean through the Parcel as
     * null.
     */
    public JSUrlBean result;
    public String extraInfo;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(PatchProxy.proxy(new Object[]{dest,flags},this, changeQuickRedirect, false,17661,new Class[]{Parcel.class,Integer.TYPE},Void.TYPE).isSupported){
            return;
        }
        dest.writeString(this.extraInfo);
        // Order matters: extraInfo must come before the bean because the Parcel constructor reads
        // the string first.
        dest.writeParcelable(this.result, flags);
    }

    /**
     * Passing JSUrlBean's class loader lets readParcelable find the nested class from the name
     * that writeParcelable recorded.
     */
    public TCaptchaJsUrlDTO(Parcel in) {
        this.extraInfo = in.readString();
        this.result = in.readParcelable(JSUrlBean.class.getClassLoader());
    }

    public static final Creator<TCaptchaJsUrlDTO> CREATOR = new Creator<TCaptchaJsUrlDTO>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public TCaptchaJsUrlDTO createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source},this,changeQuickRedirect,false,17662,new Class[]{Parcel.class},TCaptchaJsUrlDTO.class);
            if(result.isSupported){
                return (TCaptchaJsUrlDTO) result.result;
            }
            return new TCaptchaJsUrlDTO(source);
        }

        @Override
        public TCaptchaJsUrlDTO[] newArray(int size) {
            return new TCaptchaJsUrlDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nested payload holding only jsUrl. It extends ResponseBase but parcels only its own string,
     * so base fields set on it are not carried across.
     */
    public static class JSUrlBean extends ResponseBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        //js地址
        public String jsUrl;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if(PatchProxy.proxy(new Object[]{dest,flags},this, changeQuickRedirect, false,17663,new Class[]{Parcel.class,Integer.TYPE},Void.TYPE).isSupported){
                return;
            }
            dest.writeString(this.jsUrl);
        }

        public JSUrlBean() {
        }

        /**
         * Reads the single string that writeToParcel wrote and consumes nothing else.
         */
        public JSUrlBean(Parcel in) {
            this.jsUrl = in.readString();
        }

        public static final Creator<JSUrlBean> CREATOR = new Creator<JSUrlBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public JSUrlBean createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source},this,changeQuickRedirect,false,17664,new Class[]{Parcel.class},JSUrlBean.class);
                if(result.isSupported){
                    return (JSUrlBean) result.result;
                }
                return new JSUrlBean(source);
            }

            @Override
            public JSUrlBean[] newArray(int size) {
                return new JSUrlBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }


}
