/*
 * Parcelable record for one picture: path, time added, display name, photo type, width, height and
 * upload type. writeToParcel and the Parcel constructor must handle the seven fields in the same
 * order, since a Parcel is read back by position. CREATOR lets Android rebuild single instances
 * and arrays.
 */
package com.minofen.videoclaim.picselector;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable {

    public static String FACE_TYPE = "face";
    /**
     * SIGN_TYPE and UPLOAD_SIGN_TYPE hold the same string, so a comparison on the value alone
     * cannot tell a photo type from an upload type.
     */
    public static String SIGN_TYPE = "sign";

    public static String UPLOAD_AI_TYPE = "ai";
    public static String UPLOAD_COMMON_TYPE = "common";
    public static String UPLOAD_SIGN_TYPE = "sign";

    /**
     * width and height start null and are set only through their setters.
     */
    private String path;
    private long time;
    private String name;
    private String photoType;
    private String width;
    private String height;
    private String uploadType;

    /**
     * Sets uploadType to UPLOAD_AI_TYPE and leaves photoType null.
     */
    public Image(String path, long time, String name) {
        this.path = path;
        this.time = time;
        this.name = name;
        this.uploadType = UPLOAD_AI_TYPE;
    }

    public Image(String path, long time, String name, String photoType, String uploadType) {
        this.path = path;
        this.time = time;
        this.name = name;
        this.photoType = photoType;
        this.uploadType = uploadType;
    }

    public String getUploadType() {
        return uploadType;
    }

    public String getPath() {
        return path;
    }

    public long getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getPhotoType() {
        return photoType;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings may be null here. writeString and readString carry null through, so unset width
        // and height survive the round trip.
        dest.writeString(this.path);
        dest.writeLong(this.time);
        dest.writeString(this.name);
        dest.writeString(this.photoType);
        dest.writeString(this.width);
        dest.writeString(this.height);
        dest.writeString(this.uploadType);
    }

    /**
     * Reads in exactly the order writeToParcel wrote: path, time, name, photoType, width, height,
     * uploadType.
     */
    public Image(Parcel in) {
        this.path = in.readString();
        this.time = in.readLong();
        this.name = in.readString();
        this.photoType = in.readString();
        this.width = in.readString();
        this.height = in.readString();
        this.uploadType = in.readString();
    }

    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
