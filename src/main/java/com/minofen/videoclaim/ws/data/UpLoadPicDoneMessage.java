/*
 * Models the "userUploadDone" message, whose payload carries a picture total and an upload batch
 * identifier. The outer message writes nothing to a Parcel and its Parcel constructor reads
 * nothing back. The nested content type parcels its two fields in a fixed order: total as an int,
 * then uploadBatch as a long. Each method that calls PatchProxy asks the patch hook first. When
 * the hook reports the call as supported, the method returns the hook's result and skips its own
 * body.
 */
package com.minofen.videoclaim.ws.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.videoclaim.ws.WsMessage;

/**
 * 上传照片完成时返回的上行信息
 */
public class UpLoadPicDoneMessage extends WsMessage<UpLoadPicDoneMessage.UpLoadPicDoneContent> implements Parcelable {
    /**
     * Static hook passed to every PatchProxy call made by the outer message and its Creator.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getCommand() {
        return "userUploadDone";
    }

    @Override
    public UpLoadPicDoneContent getContent() {
        // With no supported patch result, each call builds a fresh empty content, so total and
        // uploadBatch both read 0.
        Object object = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21895, new Class[0], UpLoadPicDoneContent.class);
        if (((PatchProxyResult) object).isSupported) {
            return (UpLoadPicDoneContent) ((PatchProxyResult) object).result;
        }
        return new UpLoadPicDoneContent();
    }

    public static class UpLoadPicDoneContent implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int total;//图片总数
        public long uploadBatch;//批量上传标识

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // A supported patch result skips both default writes below.
            if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 21897, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
                return;
            }
            // Field order is the parcel format: the int total comes first, then the long
            // uploadBatch. The Parcel constructor below must read them in exactly this order, or
            // the values land in the wrong fields.
            out.writeInt(total);
            out.writeLong(uploadBatch);
        }

        public static final Parcelable.Creator<UpLoadPicDoneContent> CREATOR
                = new Parcelable.Creator() {
            // Asks the patch hook first and falls back to the Parcel constructor, which reads the
            // two fields back.
            public UpLoadPicDoneContent read(Parcel in) {
                Object object = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 21898, new Class[]{Parcel.class}, UpLoadPicDoneContent.class);
                if (((PatchProxyResult) object).isSupported) {
                    return (UpLoadPicDoneContent) ((PatchProxyResult) object).result;
                }
                return new UpLoadPicDoneContent(in);
            }


            // Returns an array of the requested size with every slot null; newArray forwards here.
            public UpLoadPicDoneContent[] newArrayOf(int size) {
                return new UpLoadPicDoneContent[size];
            }


            // Raw Creator entry point that the platform calls; it routes through read so the patch
            // hook gets the first chance.
            public Object createFromParcel(Parcel in) {
                return read(in);
            }


            public Object[] newArray(int size) {
                return newArrayOf(size);
            }


        };

        public UpLoadPicDoneContent() {
        }

        /**
         * Reads in write order: an int for total, then a long for uploadBatch.
         */
        public UpLoadPicDoneContent(Parcel in) {
            total = in.readInt();
            uploadBatch = in.readLong();
        }
    }

    public UpLoadPicDoneMessage() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, which pairs with the Parcel constructor below that reads nothing.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Parcelable.Creator<UpLoadPicDoneMessage> CREATOR
            = new Parcelable.Creator() {
        public UpLoadPicDoneMessage read(Parcel in) {
            // Patch hook first; otherwise builds the message through its empty Parcel constructor.
            Object object = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 21896, new Class[]{Parcel.class}, UpLoadPicDoneMessage.class);
            if (((PatchProxyResult) object).isSupported) {
                return (UpLoadPicDoneMessage) ((PatchProxyResult) object).result;
            }
            return new UpLoadPicDoneMessage(in);
        }


        public UpLoadPicDoneMessage[] newArrayOf(int size) {
            return new UpLoadPicDoneMessage[size];
        }


        public Object createFromParcel(Parcel in) {
            return read(in);
        }


        public Object[] newArray(int size) {
            return newArrayOf(size);
        }


    };

    public UpLoadPicDoneMessage(Parcel in) {
    }

    @Override
    public String toString() {
        // Prints only the command name, "userUploadDone".
        return getCommand();
    }
}
