/*
 * Defines the "carPart" message, whose payload is a list of car component entries, each holding a
 * name and four doubles: x, y, w and h. The outer message reports its fixed command through
 * getCommand and toString. Its Parcel constructor and writeToParcel are both empty, so parcelling
 * the message carries no payload. Each CarComponentInfo, by contrast, writes and reads its own
 * fields in one matching order. Most methods first ask the Robust PatchProxy whether a hot patch
 * handles the call, and run the shown body only when none does.
 */
package com.minofen.videoclaim.ws.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.videoclaim.ws.WsMessage;

import java.util.ArrayList;

public class ComponentIdentificationMessage extends WsMessage<ArrayList<ComponentIdentificationMessage.CarComponentInfo>> implements Parcelable {
    public static final Parcelable.Creator<ComponentIdentificationMessage> CREATOR = new MessageCreator();
    /**
     * PatchProxy consults this hook; when no patch is installed for a method, the proxy result is
     * not supported and the default body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static class MessageCreator implements Parcelable.Creator<ComponentIdentificationMessage> {
        public static ChangeQuickRedirect changeQuickRedirect;

        MessageCreator() {
        }

        public ComponentIdentificationMessage createFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 21872, new Class[]{Parcel.class}, ComponentIdentificationMessage.class);
            return proxy.isSupported ? (ComponentIdentificationMessage) proxy.result : new ComponentIdentificationMessage(parcel);
        }

        public ComponentIdentificationMessage[] newArray(int size) {
            return new ComponentIdentificationMessage[size];
        }
    }

    public String getCommand() {
        return "carPart";
    }

    /**
     * Unless a patch supplies the result, each call returns a new empty list, so entries added to
     * the returned list are not kept by the message.
     */
    public ArrayList<CarComponentInfo> getContent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21871, new Class[0], ArrayList.class);
        return proxy.isSupported ? (ArrayList) proxy.result : new ArrayList();
    }

    public String toString() {
        return "carPart";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, which stays in step with the Parcel constructor, since that reads nothing
     * either.
     */
    public void writeToParcel(Parcel parcel, int flags) {
    }

    public static class CarComponentInfo implements Parcelable {
        public static final Parcelable.Creator<CarComponentInfo> CREATOR = new InfoCreator();
        public static ChangeQuickRedirect changeQuickRedirect;
        public double x;
        public double y;
        public double h;
        public String name;
        public double w;

        static class InfoCreator implements Parcelable.Creator<CarComponentInfo> {
            public static ChangeQuickRedirect changeQuickRedirect;

            InfoCreator() {
            }

            public CarComponentInfo createFromParcel(Parcel parcel) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 21874, new Class[]{Parcel.class}, CarComponentInfo.class);
                return proxy.isSupported ? (CarComponentInfo) proxy.result : new CarComponentInfo(parcel);
            }

            public CarComponentInfo[] newArray(int size) {
                return new CarComponentInfo[size];
            }
        }

        public CarComponentInfo() {
        }

        /**
         * Reads in the order w, x, h, name, y, which must match writeToParcel exactly because a
         * Parcel stores no field names. For example, w=1.5, x=2.0, h=3.0, name "door" and y=4.0
         * come back in those slots, but swapping the first two reads would put 1.5 into x.
         */
        public CarComponentInfo(Parcel source) {
            this.w = source.readDouble();
            this.x = source.readDouble();
            this.h = source.readDouble();
            this.name = source.readString();
            this.y = source.readDouble();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            // When a patch handles the call, it does the whole write and none of the default lines
            // below run.
            if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 21873, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                dest.writeDouble(this.w);
                dest.writeDouble(this.x);
                dest.writeDouble(this.h);
                dest.writeString(this.name);
                dest.writeDouble(this.y);
            }
        }
    }

    public ComponentIdentificationMessage() {
    }

    /**
     * Ignores source, matching the empty writeToParcel; an instance built here has no list content
     * of its own.
     */
    public ComponentIdentificationMessage(Parcel source) {
    }
}
