/*
 * Models the "userMessage" message, whose content carries a single string field named message. The
 * outer message writes nothing to a Parcel and its Parcel constructor reads nothing. The content
 * writes and reads just that one string. Each PatchProxy call asks the patch hook first and
 * returns its result when the hook reports the call as supported.
 */
package com.minofen.videoclaim.ws.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.videoclaim.ws.WsMessage;

/**
 * 用户信息
 */
public class UserMessage extends WsMessage<UserMessage.UserMessageContent> implements Parcelable {
    /**
     * Static hook passed to the PatchProxy calls of the outer message and its Creator.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getCommand() {
        return "userMessage";
    }

    @Override
    public UserMessageContent getContent() {
        // Without a supported patch result, each call returns a new empty content whose message is
        // null.
        Object object = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21909, new Class[0], UserMessageContent.class);
        if (((PatchProxyResult) object).isSupported) {
            return (UserMessageContent) ((PatchProxyResult) object).result;
        }
        return new UserMessageContent();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, pairing with the Parcel constructor below that reads nothing.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Parcelable.Creator<UserMessage> CREATOR
            = new Parcelable.Creator() {
        public UserMessage read(Parcel in) {
            // Patch hook first; otherwise falls back to the empty Parcel constructor.
            Object object = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 21910, new Class[]{Parcel.class}, UserMessage.class);
            if (((PatchProxyResult) object).isSupported) {
                return (UserMessage) ((PatchProxyResult) object).result;
            }
            return new UserMessage(in);
        }


        public UserMessage[] newArrayOf(int size) {
            return new UserMessage[size];
        }


        // Raw Creator entry point, routed through read so the patch hook runs first.
        public Object createFromParcel(Parcel in) {
            return read(in);
        }


        public Object[] newArray(int size) {
            return newArrayOf(size);
        }


    };

    public UserMessage(Parcel in) {
    }

    public UserMessage() {
    }

    @Override
    public String toString() {
        // Returns the same literal as getCommand without calling it, so changing one command text
        // means changing both to keep them equal.
        return "userMessage";
    }

    public static class UserMessageContent implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String message;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // A supported patch result skips the single write below.
            if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 21911, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
                return;
            }
            // A null message is allowed here and reads back as null.
            out.writeString(message);
        }

        public static final Parcelable.Creator<UserMessageContent> CREATOR
                = new Parcelable.Creator() {
            public UserMessageContent read(Parcel in) {
                // Patch hook first; otherwise the content is read from the parcel.
                Object object = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 21912, new Class[]{Parcel.class}, UserMessageContent.class);
                if (((PatchProxyResult) object).isSupported) {
                    return (UserMessageContent) ((PatchProxyResult) object).result;
                }
                return new UserMessageContent(in);
            }


            // Array of the requested size with every slot null.
            public UserMessageContent[] newArrayOf(int size) {
                return new UserMessageContent[size];
            }


            public Object createFromParcel(Parcel in) {
                return read(in);
            }


            public Object[] newArray(int size) {
                return newArrayOf(size);
            }


        };

        public UserMessageContent() {

        }

        /**
         * A single readString matches the single writeString above.
         */
        public UserMessageContent(Parcel in) {
            message = in.readString();
        }
    }
}
