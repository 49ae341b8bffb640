/*
 * Models the "userLog" message, whose content holds a log timestamp, an SN code and the log text,
 * all stored as strings. The outer class does not itself declare Parcelable. Its @Override on
 * describeContents and writeToParcel compiles because WsMessage declares those methods. The outer
 * message writes nothing to a Parcel and its Parcel constructor reads nothing. The content writes
 * ts, t and m in that order and reads them back the same way, with each PatchProxy call given the
 * first chance to supply the result.
 */
package com.minofen.videoclaim.ws.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.videoclaim.ws.WsMessage;

/**
 * 日志上传接口定义
 */
public class UserLogMessage extends WsMessage<UserLogMessage.UserLogMessageContetn> {
    /**
     * Static hook passed to the PatchProxy calls of the outer message and its Creator.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public UserLogMessage() {
    }

    @Override
    public String getCommand() {
        return "userLog";
    }

    @Override
    public UserLogMessageContetn getContent() {
        // Without a supported patch result, each call returns a new empty content whose ts, t and
        // m are all null.
        Object object = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21905, new Class[0], UserLogMessageContetn.class);
        if (((PatchProxyResult) object).isSupported) {
            return (UserLogMessageContetn) ((PatchProxyResult) object).result;
        }
        return new UserLogMessageContetn();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, matching the Parcel constructor further down that reads nothing.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {

    }

    public static class UserLogMessageContetn implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Parcelable.Creator<UserLogMessageContetn> CREATOR
                = new Parcelable.Creator() {
            // Patch hook first; otherwise the content is rebuilt from the parcel in write order.
            public UserLogMessageContetn read(Parcel in) {
                Object object = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 21908, new Class[]{Parcel.class}, UserLogMessageContetn.class);
                if (((PatchProxyResult) object).isSupported) {
                    return (UserLogMessageContetn) ((PatchProxyResult) object).result;
                }
                return new UserLogMessageContetn(in);
            }


            // Array of the requested size with every slot null; newArray forwards here.
            public UserLogMessageContetn[] newArrayOf(int size) {
                return new UserLogMessageContetn[size];
            }


            // Raw Creator entry point, routed through read so the patch hook runs first.
            public Object createFromParcel(Parcel in) {
                return read(in);
            }


            public Object[] newArray(int size) {
                return newArrayOf(size);
            }


        };
        //日志时间戳
        public String ts;
        //SN码
        public String t;
        //日志
        public String m;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // A supported patch result replaces the three writes below.
            if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 21907, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
                return;
            }
            // Order is ts, t, m. writeString accepts null, so an empty content parcels and reads
            // back as three nulls.
            out.writeString(ts);
            out.writeString(t);
            out.writeString(m);
        }

        public UserLogMessageContetn() {

        }

        /**
         * Reads the three strings in the order they were written.
         */
        public UserLogMessageContetn(Parcel in) {
            ts = in.readString();
            t = in.readString();
            m = in.readString();
        }
    }

    public static final Parcelable.Creator<UserLogMessage> CREATOR
            = new Parcelable.Creator() {
        public UserLogMessage read(Parcel in) {
            // Patch hook first; otherwise builds the message through its empty Parcel constructor.
            Object object = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 21906, new Class[]{Parcel.class}, UserLogMessage.class);
            if (((PatchProxyResult) object).isSupported) {
                return (UserLogMessage) ((PatchProxyResult) object).result;
            }
            return new UserLogMessage(in);
        }


        public UserLogMessage[] newArrayOf(int size) {
            return new UserLogMessage[size];
        }


        public Object createFromParcel(Parcel in) {
            return read(in);
        }


        public Object[] newArray(int size) {
            return newArrayOf(size);
        }


    };

    public UserLogMessage(Parcel in) {

    }

    @Override
    public String toString() {
        // Prints only the command name, "userLog".
        return getCommand();
    }
}
