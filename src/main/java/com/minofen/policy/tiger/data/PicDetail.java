/*
 * Describes one picture slot: its type, chosen file, uploaded URL, tip, sample URL, action, a
 * first-time flag and an upload status. Six strings and the flag go through the Parcel in a fixed
 * order, with action written and read before sampleUrl and the flag packed as one byte. status is
 * not written, so an instance rebuilt by CREATOR always holds INIT. As in the other data classes,
 * writing and parsing are first offered to PatchProxy.
 */
package com.minofen.policy.tiger.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PicDetail implements Parcelable{
    public static ChangeQuickRedirect changeQuickRedirect;

    public String picType;
    public String selectedFile;
    public String url;
    public String tip;
    public String sampleUrl;
    public String action;

    public boolean isFirst = true;

    public PicStatus status = PicStatus.INIT;

    /**
     * Leaves every string null, isFirst true and status INIT, for building a slot in code rather
     * than from a parcel.
     */
    public PicDetail () {

    }

    public PicDetail(Parcel in) {
        picType = in.readString();
        selectedFile = in.readString();
        url = in.readString();
        tip = in.readString();
        // action comes before sampleUrl here, as in writeToParcel, so keep the two lists in the
        // same order.
        action = in.readString();
        sampleUrl = in.readString();

        // Any nonzero byte means true, and writeToParcel writes 1 for true and 0 for false, so a
        // true flag goes out as 1 and comes back true.
        isFirst = in.readByte() != 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (!PatchProxy.proxy(new Object[]{dest, flags}, this, this.changeQuickRedirect, false, 14170, new Class[]{Parcel
                .class, Integer.TYPE}, Void.TYPE).isSupported) {
            dest.writeString(picType);
            dest.writeString(selectedFile);
            dest.writeString(url);
            dest.writeString(tip);
            dest.writeString(action);
            dest.writeString(sampleUrl);

            dest.writeByte((byte) (isFirst ? 1 : 0));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PicDetail> CREATOR = new Creator<PicDetail>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PicDetail createFromParcel(Parcel in) {
            return parsePicDetail(in);
        }

        @Override
        public PicDetail[] newArray(int size) {
            return newPicDetailArray(size);
        }

        public PicDetail parsePicDetail(Parcel in) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 14171, new Class[]{Parcel.class}, PicDetail.class);
            return proxy.isSupported ? (PicDetail) proxy.result : new PicDetail(in);
        }

        public PicDetail[] newPicDetailArray(int size) {
            return new PicDetail[size];
        }
    };

    /**
     * INIT is the value a new PicDetail starts with and the one restored from a parcel.
     */
    public static enum PicStatus{

        INIT, UPLOADING, UOLOAD_FAIL, UPLOAD_SUCCESS;

        public static ChangeQuickRedirect changeQuickRedirect;

    }
}
