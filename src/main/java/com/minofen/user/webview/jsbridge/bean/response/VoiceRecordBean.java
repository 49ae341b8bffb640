/*
 * Moves a voice recording exchange through a Parcel as five strings: switchFunction,
 * maxRecordingTime, code, message and voiceFile. The first four travel with writeString and
 * readString. voiceFile is written as a Serializable and read back with a cast, and both sides
 * keep the same field order.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 传入参数
 */
public class VoiceRecordBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;


    public String switchFunction;

    /**
     * 最大录制时间
     */
    public String maxRecordingTime;


    public String code;
    public String message;
    public String voiceFile;

    public static final Creator<VoiceRecordBean> CREATOR = new Creator<VoiceRecordBean>() {
         public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public VoiceRecordBean createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 20429, new Class[]{Parcel.class}, VoiceRecordBean.class);
            if (result.isSupported) {
                return (VoiceRecordBean) result.result;
            }
            return new VoiceRecordBean(in);
        }

        @Override
        public VoiceRecordBean[] newArray(int size) {
            return new VoiceRecordBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 20428, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(switchFunction);
        dest.writeString(maxRecordingTime);
        dest.writeString(code);
        dest.writeString(message);

        // voiceFile goes through writeSerializable, so the Parcel constructor must use
        // readSerializable at this same position; a String qualifies because String is
        // Serializable.
        dest.writeSerializable(voiceFile);
    }

    /**
     * All five fields start null.
     */
    public VoiceRecordBean() {

    }

    public VoiceRecordBean(Parcel in) {
        switchFunction = in.readString();
        maxRecordingTime = in.readString();
        code = in.readString();
        message = in.readString();
        // The cast is to String because writeToParcel only ever writes a String value at this
        // position.
        voiceFile = (String) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }


}
