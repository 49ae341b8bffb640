/*
 * Holds the details of a recorded, uploaded video as seven strings and lets Android pass it
 * between components as a Parcelable. writeToParcel writes the fields in a fixed order. The
 * private Parcel constructor, reached only through CREATOR, reads them back in that same order.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 摄像头录制视频返回信息
 */

public class ExerciseVideoInfo implements Parcelable {

    private String videoUrl; //视频上传数据返回地址
    private String videoThumUrl; //视频缩略图地址
    private String videoPartUrl; //相对视频地址方便后台更换服务器
    private String videoName; //视频名称
    private String videoSize; //视频其他属性――暂时只返回视频大小
    private String videoTitleSec; //视频标题长度
    private String videoSec; //视频时长


    public String getVideoSec() {
        return videoSec;
    }

    public void setVideoSec(String videoSec) {
        this.videoSec = videoSec;
    }

    /**
     * The read order must match writeToParcel field for field. Because every field is a string, a
     * mismatch puts values into the wrong fields without any error.
     */
    private ExerciseVideoInfo(Parcel in) {
        videoUrl = in.readString();
        videoThumUrl = in.readString();
        videoPartUrl = in.readString();
        videoName = in.readString();
        videoSize = in.readString();
        videoTitleSec = in.readString();
        videoSec = in.readString();
    }

    public String getVideoTitleSec() {
        return videoTitleSec;
    }

    public void setVideoTitleSec(String videoTitleSec) {
        this.videoTitleSec = videoTitleSec;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPartUrl() {
        return videoPartUrl;
    }

    public void setVideoPartUrl(String videoPartUrl) {
        this.videoPartUrl = videoPartUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String otherInfo) {
        this.videoSize = otherInfo;
    }

    public String getVideoThumUrl() {
        return videoThumUrl;
    }

    public void setVideoThumUrl(String videoThumUrl) {
        this.videoThumUrl = videoThumUrl;
    }

    /**
     * Android uses this public static field to rebuild instances from a Parcel. It is the only way
     * to create one, because the sole constructor is private.
     */
    public static final Creator<ExerciseVideoInfo> CREATOR = new Creator<ExerciseVideoInfo>() {

        @Override
        public ExerciseVideoInfo createFromParcel(Parcel source) {
            return new ExerciseVideoInfo(source);
        }

        @Override
        public ExerciseVideoInfo[] newArray(int size) {
            // Allocates an empty array of the requested length for the framework to fill.
            return new ExerciseVideoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields come back as null after unparcelling.
        dest.writeString(videoUrl);
        dest.writeString(videoThumUrl);
        dest.writeString(videoPartUrl);
        dest.writeString(videoName);
        dest.writeString(videoSize);
        dest.writeString(videoTitleSec);
        dest.writeString(videoSec);
    }
}
