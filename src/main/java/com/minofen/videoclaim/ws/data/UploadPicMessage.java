/*
 * Models the "userUpload" message, which carries one uploaded image with its batch identifier,
 * photo type and upload total. The outer message parcels nothing. UploadPicMessageContent writes
 * its nested ImageContent as a parcelable, then uploadBatch, photoType and total. ImageContent
 * writes seven strings and one long. Every writeToParcel and every Creator read consults
 * PatchProxy first and returns the patch result when it is supported. Each Parcel constructor
 * reads its fields in the same order they were written, so adding or moving a field means changing
 * both sides together.
 */
package com.minofen.videoclaim.ws.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.videoclaim.ws.WsMessage;

/**
 * 接收上传照片消息体
 */
public class UploadPicMessage extends WsMessage<UploadPicMessage.UploadPicMessageContent> implements Parcelable {
    /**
     * Static hook passed to the PatchProxy calls of the outer message and its Creator.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getCommand() {
        return "userUpload";
    }

    @Override
    public UploadPicMessageContent getContent() {
        // Without a supported patch result, each call returns a new empty content: image and
        // photoType are null, and uploadBatch and total are 0.
        Object object = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21899, new Class[0], UploadPicMessageContent.class);
        if (((PatchProxyResult) object).isSupported) {
            return (UploadPicMessageContent) ((PatchProxyResult) object).result;
        }
        return new UploadPicMessageContent();
    }

    @Override
    public String toString() {
        // Returns the command field inherited from WsMessage rather than calling getCommand(), so
        // the text depends on what that field holds.
        return this.command;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, matching the Parcel constructor below that reads nothing.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Parcelable.Creator<UploadPicMessage> CREATOR
            = new Parcelable.Creator() {
        public UploadPicMessage read(Parcel in) {
            // Patch hook first; otherwise falls back to the empty Parcel constructor.
            Object object = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 21900, new Class[]{Parcel.class}, UploadPicMessage.class);
            if (((PatchProxyResult) object).isSupported) {
                return (UploadPicMessage) ((PatchProxyResult) object).result;
            }
            return new UploadPicMessage(in);
        }


        // Array of the requested size with every slot null; newArray forwards here.
        public UploadPicMessage[] newArrayOf(int size) {
            return new UploadPicMessage[size];
        }


        // Raw Creator entry point; it routes through read so the patch hook runs before the
        // default construction.
        public Object createFromParcel(Parcel in) {
            return read(in);
        }


        public Object[] newArray(int size) {
            return newArrayOf(size);
        }


    };

    public UploadPicMessage(Parcel in) {
    }

    public UploadPicMessage() {
    }

    public static class UploadPicMessageContent implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageContent image;
        public long uploadBatch;//批量上传标识
        public String photoType;//照片类型
        public int total;//上传总数

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // A supported patch result replaces all four writes below.
            if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 21903, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
                return;
            }
            // writeParcelable records the image's class name before its fields, and a null image
            // is written as a null marker. That lets the reader rebuild the right type or get null
            // back.
            out.writeParcelable(image, flags);
            out.writeLong(uploadBatch);
            out.writeString(photoType);
            // Order is image, uploadBatch, photoType, total, and the Parcel constructor reads them
            // back in that same order.
            out.writeInt(total);
        }

        public static final Parcelable.Creator<UploadPicMessageContent> CREATOR
                = new Parcelable.Creator() {
            public UploadPicMessageContent read(Parcel in) {
                // Patch hook first; otherwise the content is rebuilt from the parcel.
                Object object = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 21904, new Class[]{Parcel.class}, UploadPicMessageContent.class);
                if (((PatchProxyResult) object).isSupported) {
                    return (UploadPicMessageContent) ((PatchProxyResult) object).result;
                }
                return new UploadPicMessageContent(in);
            }


            public UploadPicMessageContent[] newArrayOf(int size) {
                return new UploadPicMessageContent[size];
            }


            public Object createFromParcel(Parcel in) {
                return read(in);
            }


            public Object[] newArray(int size) {
                return newArrayOf(size);
            }


        };

        public UploadPicMessageContent() {

        }

        public UploadPicMessageContent(Parcel in) {
            // The image must be read first because it was written first. ImageContent's class
            // loader resolves the class name stored in the parcel.
            image = in.readParcelable(ImageContent.class.getClassLoader());
            uploadBatch = in.readLong();
            photoType = in.readString();
            total = in.readInt();
        }
    }

    public static class ImageContent implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String imgFormat;//上传图片格式
        public String ossKey;//文件名
        public long size;//文件大小
        public String name;
        public String tempUrl;
        public String category;
        public String url;
        public String smallImgType;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // A supported patch result skips the eight writes below.
            if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 21901, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
                return;
            }
            // Order is imgFormat, ossKey, size, name, tempUrl, category, url, smallImgType. Only
            // size is a long, in third place, and every other field is a string.
            out.writeString(imgFormat);
            out.writeString(ossKey);
            out.writeLong(size);
            out.writeString(name);
            out.writeString(tempUrl);
            out.writeString(category);
            out.writeString(url);
            out.writeString(smallImgType);
        }

        public static final Parcelable.Creator<ImageContent> CREATOR
                = new Parcelable.Creator() {
            public ImageContent read(Parcel in) {
                // Patch hook first; otherwise the image is read back through the Parcel
                // constructor.
                Object object = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 21902, new Class[]{Parcel.class}, ImageContent.class);
                if (((PatchProxyResult) object).isSupported) {
                    return (ImageContent) ((PatchProxyResult) object).result;
                }
                return new ImageContent(in);
            }


            // Array of the requested size with every slot null.
            public ImageContent[] newArrayOf(int size) {
                return new ImageContent[size];
            }


            public Object createFromParcel(Parcel in) {
                return read(in);
            }


            public Object[] newArray(int size) {
                return newArrayOf(size);
            }


        };

        public ImageContent() {

        }

        /**
         * Mirrors the write order exactly, so readLong for size must stay between the ossKey and
         * name string reads.
         */
        public ImageContent(Parcel in) {
            imgFormat = in.readString();
            ossKey = in.readString();
            size = in.readLong();
            name = in.readString();
            tempUrl = in.readString();
            category = in.readString();
            url = in.readString();
            smallImgType = in.readString();
        }
    }
}
