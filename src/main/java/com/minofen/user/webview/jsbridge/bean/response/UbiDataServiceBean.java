/*
 * Moves a single public string, switchFunction, through a Parcel, writing and reading it in the
 * one position.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/*
    * 查询UBI行程数据采集开启状态
    * */
public class UbiDataServiceBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and unchecked; a null goes through writeString and comes back null from readString.
     */
    public String switchFunction;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Robust patch that handles this call returns early, and the field is then not written
        // by this body.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 20424, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(switchFunction);
    }
    /**
     * Leaves switchFunction null until the caller sets it.
     */
    public UbiDataServiceBean() {

    }
    public UbiDataServiceBean(Parcel in) {
        switchFunction = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
    public static final Creator<UbiDataServiceBean> CREATOR = new Creator<UbiDataServiceBean>() {
         public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public UbiDataServiceBean createFromParcel(Parcel in) {
            // Patched instance first; otherwise the Parcel constructor reads the string.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 20425, new Class[]{Parcel.class}, UbiDataServiceBean.class);
            if (result.isSupported) {
                return (UbiDataServiceBean) result.result;
            }
            return new UbiDataServiceBean(in);
        }

        @Override
        public UbiDataServiceBean[] newArray(int size) {
            return new UbiDataServiceBean[size];
        }
    };
}
