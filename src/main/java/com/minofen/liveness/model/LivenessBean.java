/*
 * Carries the settings for a liveness run (times, duration, random, rule, level) and its outcome
 * (result code, message, image strings, two face rectangles, tips) across a Parcel. writeToParcel
 * and the Parcel constructor form a matched pair: ints, a float, more ints, four strings, then a
 * Bundle holding both rectangles, all read back in the same order. CREATOR turns parcels and array
 * requests into fromParcel and newBeanArray calls. The methods that hold a changeQuickRedirect
 * check first with PatchProxy, and a loaded patch's result replaces the code that follows.
 */
package com.minofen.liveness.model;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LivenessBean implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int times = 3;
    public float duration = 10.0f;
    public int random = 0;
    public int rule = 0;
    public int level = 0;

    /**
     * Until a result is stored, the bean holds -1 here and an empty message.
     */
    public int result = -1;
    public String resultMsg = "";

    public String bestImage;
    public Rect bestFaceRect;

    public String croppedFaceImage;
    public Rect croppedFaceRect;

    public String tips;


    public LivenessBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a change to one method's
     * order must be made in the other too.
     */
    public LivenessBean(Parcel in) {
        times = in.readInt();
        duration = in.readFloat();
        random = in.readInt();
        rule = in.readInt();
        level = in.readInt();
        result = in.readInt();
        resultMsg = in.readString();
        bestImage = in.readString();
        croppedFaceImage = in.readString();
        tips = in.readString();

        // The two rectangles travel inside one Bundle under fixed keys, so a null rectangle
        // written on one side comes back as null here.
        Bundle bundle = in.readBundle();
        bestFaceRect = bundle.getParcelable("bestFaceRect");
        croppedFaceRect = bundle.getParcelable("croppedFaceRect");
    }

    public static final Creator<LivenessBean> CREATOR = new Creator<LivenessBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public LivenessBean createFromParcel(Parcel in) {
            return fromParcel(in);
        }

        // A loaded patch may build the bean itself; otherwise the Parcel constructor does the
        // reading.
        public LivenessBean fromParcel(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 9085, new Class[]{Parcel.class}, LivenessBean.class);
            if (proxyResult.isSupported) {
                return (LivenessBean) proxyResult.result;
            }
            return new LivenessBean(in);
        }

        @Override
        public LivenessBean[] newArray(int size) {
            return newBeanArray(size);
        }

        public LivenessBean[] newBeanArray(int size) {
            return new LivenessBean[size];
        }
    };

    
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a patch handles the call, nothing is written here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dest,new Integer(flags)}, this, changeQuickRedirect, false, 9084, new Class[]{Parcel.class,int.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return ;
        }
        dest.writeInt(times);
        dest.writeFloat(duration);
        dest.writeInt(random);
        dest.writeInt(rule);
        dest.writeInt(level);
        dest.writeInt(result);
        dest.writeString(resultMsg);
        dest.writeString(bestImage);
        dest.writeString(croppedFaceImage);
        dest.writeString(tips);

        // The keys must match the ones the Parcel constructor reads back.
        Bundle bundle = new Bundle();
        bundle.putParcelable("bestFaceRect", bestFaceRect);
        bundle.putParcelable("croppedFaceRect", croppedFaceRect);
        dest.writeBundle(bundle);
    }
    

}
