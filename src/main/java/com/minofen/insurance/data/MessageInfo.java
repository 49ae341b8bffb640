/*
 * Carries a list of message categories from a response through Android Parcels. The outer class
 * writes the ResponseBase fields and then the list with writeTypedList. Its constructor reads them
 * back with createTypedArrayList and MessageItem.CREATOR. Both CREATOR objects route
 * createFromParcel and newArray through named helper methods, so the Robust PatchProxy check sits
 * in the read helper rather than in createFromParcel itself.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class MessageInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

	public ArrayList<MessageItem> messageTypeList;

	public MessageInfo() {
        super();
	}

    public MessageInfo(Parcel in) {
        super(in);
        // A null list round-trips as null. Items are read with MessageItem.CREATOR, so their
        // layout must stay in step with MessageItem.writeToParcel.
        messageTypeList = in.createTypedArrayList(MessageItem.CREATOR);
    }

    public static final Parcelable.Creator<MessageInfo> CREATOR = new Parcelable.Creator<MessageInfo>() {
        @Override
        public MessageInfo createFromParcel(Parcel in) {
            // Delegates so that the patch check and the construction both happen in
            // readMessageInfo; calling either method gives the same result.
            return readMessageInfo(in);
        }

        public MessageInfo readMessageInfo(Parcel it) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 2195, new Class[]{Parcel.class}, MessageInfo.class);
            if (result.isSupported) {
                return (MessageInfo) result.result;
            }
            return new MessageInfo(it);
        }

        // Allocates an array of nulls of the requested size; newArray forwards here.
        public MessageInfo[] newMessageInfoArray(int size) {
            return new MessageInfo[size];
        }

        @Override
        public MessageInfo[] newArray(int size) {
            return newMessageInfoArray(size);
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 2194, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // The list is written after super.writeToParcel so that the constructor can read it right
        // after super(in).
        dest.writeTypedList(messageTypeList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class MessageItem implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

		/**
		 * The parcel order is titile, code, desc, publishTime, messageCount, imageUrl, goToUrl,
		 * all strings. Here desc comes after code, unlike in MessageDetailItem.
		 */
		public String titile;
		public String code;
		public String desc;
		public String publishTime;
		public String messageCount;
        public String imageUrl;
        public String goToUrl;

		public MessageItem() {
		}

        public MessageItem(Parcel in) {
            titile = in.readString();
            code = in.readString();
            desc = in.readString();
            publishTime = in.readString();
            messageCount = in.readString();
            imageUrl = in.readString();
            goToUrl = in.readString();
        }

        public static final Parcelable.Creator<MessageItem> CREATOR = new Parcelable.Creator<MessageItem>() {
            @Override
            public MessageItem createFromParcel(Parcel in) {
                return readMessageItem(in);
            }

            public MessageItem readMessageItem(Parcel it) {
                // A supported patch result is returned directly; otherwise an item is read from
                // the parcel.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 2197, new Class[]{Parcel.class}, MessageItem.class);
                if (result.isSupported) {
                    return (MessageItem) result.result;
                }
                return new MessageItem(it);
            }

            public MessageItem[] newMessageItemArray(int size) {
                return new MessageItem[size];
            }

            @Override
            public MessageItem[] newArray(int size) {
                return newMessageItemArray(size);
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // When a patch handles the call, the body is skipped, so this method writes nothing of
            // the item itself.
            if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 2196, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(titile);
            dest.writeString(code);
            dest.writeString(desc);
            dest.writeString(publishTime);
            dest.writeString(messageCount);
            dest.writeString(imageUrl);
            dest.writeString(goToUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
