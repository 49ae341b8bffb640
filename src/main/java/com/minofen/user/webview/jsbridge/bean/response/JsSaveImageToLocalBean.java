/*
 * Wraps one imageUrl string for passage through a Parcel. writeToParcel writes it, the Parcel
 * constructor reads it, and CREATOR ties the two together. Either path returns a patched result
 * first when PatchProxy reports isSupported.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * <p>
 * Description: 返回类型
 */
public class JsSaveImageToLocalBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String imageUrl;

    public JsSaveImageToLocalBean() {
    }

    public JsSaveImageToLocalBean(Parcel in) {
        // readString returns null when null was written, so imageUrl may be null after reading.
        imageUrl = in.readString();
    }

    public static final Creator<JsSaveImageToLocalBean> CREATOR = new Creator<JsSaveImageToLocalBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public JsSaveImageToLocalBean createFromParcel(Parcel in) {
            // Cast and return the patched object when isSupported; otherwise read from the Parcel.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 20382,
                    new Class[]{Parcel.class}, JsSaveImageToLocalBean.class);
            if (proxyResult.isSupported) {
                return (JsSaveImageToLocalBean) proxyResult.result;
            } else {
                return new JsSaveImageToLocalBean(in);
            }
        }

        @Override
        public JsSaveImageToLocalBean[] newArray(int size) {
            // Array entries start as null.
            return new JsSaveImageToLocalBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A patched call returns before imageUrl is written.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20381,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(imageUrl);
    }
}
