/*
 * Holds an ID card photo exchange as four public strings: the side flag, the Base64 image, a
 * message and a return code. It moves them through a Parcel, with writeToParcel writing them in
 * field order and the Parcel constructor reading them back in that same order.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TakeIdCardPhotoBean implements Parcelable{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 传true为领取照片，false为拍摄反面照片
     */
    public String isFront;

    /**
     * 照片base64输入流
     */
    public String base64;
    /**
     * message and returnCode are only stored and parcelled here; nothing in this class sets or
     * checks them.
     */
    public String message;
    public String returnCode;

    public static final Creator<TakeIdCardPhotoBean> CREATOR = new Creator<TakeIdCardPhotoBean>() {
         public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public TakeIdCardPhotoBean createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 20423, new Class[]{Parcel.class}, TakeIdCardPhotoBean.class);
            if (result.isSupported) {
                return (TakeIdCardPhotoBean) result.result;
            }
            return new TakeIdCardPhotoBean(in);
        }

        @Override
        public TakeIdCardPhotoBean[] newArray(int size) {
            return new TakeIdCardPhotoBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 20422, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The write order isFront, base64, message, returnCode must match the reads in the Parcel
        // constructor, since a Parcel is read back strictly by position.
        dest.writeString(isFront);
        dest.writeString(base64);
        dest.writeString(message);
        dest.writeString(returnCode);
    }

    /**
     * Leaves all four fields null for the caller to set directly.
     */
    public TakeIdCardPhotoBean() {

    }

    public TakeIdCardPhotoBean(Parcel in) {
        isFront = in.readString();
        base64 = in.readString();
        message = in.readString();
        returnCode = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
