/*
 * Parcelable reply to an image upload; the nested Value carries the stored image's key, URLs,
 * size, name, format and category fields and is parcelled after the ResponseBase fields.
 */
package com.minofen.videoclaim.http.data;

import android.os.Parcel;
import android.os.Parcelable;

public class UpLoadImageInfo extends ResponseBase {


    public Value value;

    public UpLoadImageInfo() {
    }

    protected UpLoadImageInfo(Parcel in) {
        super(in);
        // Value's class loader lets the nested Parcelable be rebuilt; a null value written by
        // writeParcelable is read back as null.
        value = in.readParcelable(Value.class.getClassLoader());
    }

    public static final Creator<UpLoadImageInfo> CREATOR = new Creator<UpLoadImageInfo>() {
        @Override
        public UpLoadImageInfo createFromParcel(Parcel in) {
            return new UpLoadImageInfo(in);
        }

        @Override
        public UpLoadImageInfo[] newArray(int size) {
            return new UpLoadImageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(value, flags);
    }


    /**
     * The nine fields are parcelled in one fixed order with size as the only long, in third place;
     * the Parcel constructor and writeToParcel must keep that order together.
     */
    public static class Value implements Parcelable {
        public String ossKey;//oss图片key
        public String tempUrl;   //临时地址
        public long size;    //文件大小
        public String name;  //文件名
        public String url;    //图片路径
        public String imgFormat; //图片格式
        public String category; //凭证文件分类
        public String smallImgType; //缩略图分类
        public String imgType;  //原始图片分类


        public Value() {
        }


        protected Value(Parcel in) {
            ossKey = in.readString();
            tempUrl = in.readString();
            // size is read with readLong to match writeLong; any mismatch in width shifts every
            // string read after it.
            size = in.readLong();
            name = in.readString();
            url = in.readString();
            imgFormat = in.readString();
            category = in.readString();
            smallImgType = in.readString();
            imgType = in.readString();
        }

        public static final Creator<Value> CREATOR = new Creator<Value>() {
            @Override
            public Value createFromParcel(Parcel in) {
                return new Value(in);
            }

            @Override
            public Value[] newArray(int size) {
                return new Value[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ossKey);
            dest.writeString(tempUrl);
            dest.writeLong(size);
            dest.writeString(name);
            dest.writeString(url);
            dest.writeString(imgFormat);
            dest.writeString(category);
            dest.writeString(smallImgType);
            dest.writeString(imgType);
        }
    }


}
