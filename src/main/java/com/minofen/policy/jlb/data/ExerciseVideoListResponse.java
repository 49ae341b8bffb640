/*
 * Wraps a list of ExerciseVideoInfo in a ResponseBase, so ExerciseVideoPresenter can request it
 * and it can pass through a Parcel. The base-class fields are written and read first, then the
 * typed list, which keeps the two sides in step.
 */
package com.minofen.policy.jlb.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

/**
 * * 健步保
 * * 运动视频列表list_body
 */
public class ExerciseVideoListResponse extends ResponseBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Parcelable.Creator<ExerciseVideoListResponse> CREATOR
            = new Parcelable.Creator<ExerciseVideoListResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ExerciseVideoListResponse createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 11691,
                    new Class[]{Parcel.class}, ExerciseVideoListResponse.class);
            if (result.isSupported) {
                return (ExerciseVideoListResponse) result.result;
            }

            return new ExerciseVideoListResponse(in);
        }

        public ExerciseVideoListResponse[] newArray(int size) {
            return new ExerciseVideoListResponse[size];
        }
    };

    /**
     * May be null. A null list comes back from the parcel as null, and null entries come back as
     * null, which the adapter shows as blank rows.
     */
    public ArrayList<ExerciseVideoInfo> videoList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this,
                changeQuickRedirect, false, 11690, new Class[]{Parcel.class, int.class},
                void.class).isSupported) {
            return;
        }

        // The base part goes first on both sides; reordering either side would misalign everything
        // read after it.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(videoList);
    }

    /**
     * Builds an empty response whose videoList stays null until it is set, for creation without a
     * parcel.
     */
    public ExerciseVideoListResponse() {
    }

    public ExerciseVideoListResponse(Parcel source) {
        super(source);
        // Each element is rebuilt through ExerciseVideoInfo.CREATOR.
        videoList = source.createTypedArrayList(ExerciseVideoInfo.CREATOR);
    }
}
