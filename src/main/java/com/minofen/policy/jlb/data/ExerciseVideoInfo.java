/*
 * Describes one exercise video, with its links, name, size, title and duration all held as
 * strings. It passes through a Parcel alone or as an element of
 * ExerciseVideoListResponse.videoList. writeToParcel and the Parcel constructor handle the seven
 * fields in one shared order, and createTypedArrayList uses CREATOR to rebuild each element.
 */
package com.minofen.policy.jlb.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ExerciseVideoInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * createFromParcel lets PatchProxy take the call first, then falls back to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ExerciseVideoInfo> CREATOR = new Parcelable.Creator<ExerciseVideoInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ExerciseVideoInfo createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 11689,
                    new Class[]{Parcel.class}, ExerciseVideoInfo.class);
            if (result.isSupported) {
                return (ExerciseVideoInfo) result.result;
            }

            return new ExerciseVideoInfo(in);
        }

        public ExerciseVideoInfo[] newArray(int size) {
            return new ExerciseVideoInfo[size];
        }
    };

    //视频url
    public String videoUrl;

    //视频缩略图url
    public String videoThumUrl;

    //视频片段url
    public String videoPartUrl;

    //视频名称
    public String videoName;

    //视频尺寸
    public String videoSize;

    //视频标题
    public String videoTitleSec;

    //视频时长，单位秒
    public String videoSec;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this,
                changeQuickRedirect, false, 11688, new Class[]{Parcel.class, int.class},
                void.class).isSupported) {
            return;
        }

        // This order defines the parcel layout. None of the fields has an initializer, so an unset
        // field is written as null and read back as null.
        dest.writeString(videoUrl);
        dest.writeString(videoThumUrl);
        dest.writeString(videoPartUrl);
        dest.writeString(videoName);
        dest.writeString(videoSize);
        dest.writeString(videoTitleSec);
        dest.writeString(videoSec);
    }

    /**
     * The only constructor, so every instance comes from a parcel; each readString takes the next
     * value that writeToParcel wrote.
     */
    public ExerciseVideoInfo(Parcel source) {
        videoUrl = source.readString();
        videoThumUrl =source.readString();
        videoPartUrl =source.readString();
        videoName =source.readString();
        videoSize =source.readString();
        videoTitleSec =source.readString();
        videoSec =source.readString();
    }
}
