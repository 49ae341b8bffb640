/*
 * Holds a response made of a "show more" link and two lists of asks, sticky and essence, and makes
 * it an Android Parcelable so it can cross process or component boundaries. The outer class writes
 * the ResponseBase fields first, then its link, then both lists. Each list element is written by
 * its own nested class and rebuilt through that class's CREATOR. Reading must mirror writing in
 * exact order, because a Parcel stores no field names. Every write and create step first asks
 * PatchProxy whether it handles the call, and runs its own body only when it does not.
 */
package com.minofen.user.search.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class FindAskInfoResponse extends ResponseBase {
    /**
     * Passed to PatchProxy on every guarded call in this class; the result of that call decides
     * whether the method body below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String showMoreUrl;
    public ArrayList<StickyAsk> stickyAsk;
    public ArrayList<EssenceAsk> essenceAsk;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When the proxy reports the call as supported, local serialisation is skipped and nothing
        // from this class is written.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 18663, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Base fields go first because the Parcel constructor calls super(in) before reading its
        // own fields, so both sides must find the base data at the same position.
        super.writeToParcel(dest, flags);
        dest.writeString(this.showMoreUrl);
        // writeTypedList stores a count and then each element through its own writeToParcel. A
        // null list is written as -1 and comes back null from createTypedArrayList, so it survives
        // the round trip as null rather than as an empty list.
        dest.writeTypedList(this.stickyAsk);
        dest.writeTypedList(this.essenceAsk);
    }

    public FindAskInfoResponse() {
    }

    public FindAskInfoResponse(Parcel in) {
        super(in);
        this.showMoreUrl = in.readString();
        // The two lists are read in the order they were written. Swapping them would feed
        // EssenceAsk bytes to StickyAsk.CREATOR and misalign every later read.
        this.stickyAsk = in.createTypedArrayList(StickyAsk.CREATOR);
        this.essenceAsk = in.createTypedArrayList(EssenceAsk.CREATOR);
    }

    public static final Parcelable.Creator<FindAskInfoResponse> CREATOR = new Parcelable.Creator<FindAskInfoResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Returns the proxy's instance when the proxy handles the call; otherwise builds a fresh
        // object from the Parcel.
        public FindAskInfoResponse fromParcel(Parcel source) {
            Object[] args = new Object[]{source};
            PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 18664, new Class[]{Parcel.class}, FindAskInfoResponse.class);
            return (FindAskInfoResponse)(result.isSupported ? (FindAskInfoResponse)result.result : new FindAskInfoResponse(source));
        }

        public FindAskInfoResponse[] newTypedArray(int size) {
            return new FindAskInfoResponse[size];
        }

        // The platform calls createFromParcel and newArray; here they only delegate to fromParcel
        // and newTypedArray.
        public FindAskInfoResponse createFromParcel(Parcel source) {
            return this.fromParcel(source);
        }

        public FindAskInfoResponse[] newArray(int size) {
            return this.newTypedArray(size);
        }
    };

    /**
     * Element type of the stickyAsk list. Its four strings are written and read in the same fixed
     * order.
     */
    public static class StickyAsk implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String feedbacks;
        public String detailUrl;
        public String backgroundImageUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 18667, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(this.title);
            dest.writeString(this.feedbacks);
            dest.writeString(this.detailUrl);
            dest.writeString(this.backgroundImageUrl);
        }

        public StickyAsk() {
        }

        public StickyAsk(Parcel in) {
            this.title = in.readString();
            this.feedbacks = in.readString();
            this.detailUrl = in.readString();
            this.backgroundImageUrl = in.readString();
        }

        public static final Creator<StickyAsk> CREATOR = new Creator<StickyAsk>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public StickyAsk createFromParcel(Parcel source) {
                Object[] args = new Object[]{source};
                PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 18668, new Class[]{Parcel.class}, StickyAsk.class);
                return (StickyAsk)(result.isSupported ? (StickyAsk)result.result : new StickyAsk(source));
            }

            @Override
            public StickyAsk[] newArray(int size) {
                return new StickyAsk[size];
            }
        };
    }

    /**
     * Element type of essenceAsk, laid out like StickyAsk but without the background image URL.
     * Because the byte layouts differ, the two creators cannot read each other's data.
     */
    public static class EssenceAsk implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String feedbacks;
        public String detailUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 18665, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(this.title);
            dest.writeString(this.feedbacks);
            dest.writeString(this.detailUrl);
        }

        public EssenceAsk() {
        }

        public EssenceAsk(Parcel in) {
            this.title = in.readString();
            this.feedbacks = in.readString();
            this.detailUrl = in.readString();
        }

        public static final Creator<EssenceAsk> CREATOR = new Creator<EssenceAsk>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public EssenceAsk createFromParcel(Parcel source) {
                Object[] args = new Object[]{source};
                PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 18666, new Class[]{Parcel.class}, EssenceAsk.class);
                return (EssenceAsk)(result.isSupported ? (EssenceAsk)result.result : new EssenceAsk(source));
            }

            @Override
            public EssenceAsk[] newArray(int size) {
                return new EssenceAsk[size];
            }
        };
    }
}
