/*
 * Carries the detailed message list of one response and makes it Parcelable. The outer class
 * appends the list after the ResponseBase fields with writeTypedList, which writes each
 * MessageDetailItem without a class name. Reading therefore depends on passing
 * MessageDetailItem.CREATOR to createTypedArrayList. Each item flattens nine strings in a fixed
 * order, and every parcel method asks the Robust PatchProxy first, returning the patch's result
 * when the call is reported as supported.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class MessageDetailInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

	public ArrayList<MessageDetailItem> messageList;

	public MessageDetailInfo() {
        super();
	}

    public MessageDetailInfo(Parcel in) {
        super(in);
        // A null list written by writeTypedList is read back as null, and any null element inside
        // it also comes back as null.
        messageList = in.createTypedArrayList(MessageDetailItem.CREATOR);
    }

    public static final Parcelable.Creator<MessageDetailInfo> CREATOR = new Parcelable.Creator<MessageDetailInfo>() {
        @Override
        public MessageDetailInfo createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2191, new Class[]{Parcel.class}, MessageDetailInfo.class);
            if (result.isSupported) {
                return (MessageDetailInfo) result.result;
            }
            return new MessageDetailInfo(in);
        }

        @Override
        public MessageDetailInfo[] newArray(int size) {
            return new MessageDetailInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 2190, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeTypedList(messageList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class MessageDetailItem implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

		/**
		 * The parcel order is titile, desc, code, materialId, content, imageUrl, goToUrl,
		 * publishTime, showType. The Parcel constructor must read the fields in that same order.
		 */
		public String titile;
		public String desc;
		public String code;
		public String materialId;
		public String content;
		public String imageUrl;
		public String goToUrl;
		public String publishTime;
		public String showType;

        public MessageDetailItem() {
        }

        /**
         * MessageDetailItem reads nothing from a superclass, so it starts at this item's own data
         * within the list written by the outer class.
         */
        public MessageDetailItem(Parcel in) {
            titile = in.readString();
            desc = in.readString();
            code = in.readString();
            materialId = in.readString();
            content = in.readString();
            imageUrl = in.readString();
            goToUrl = in.readString();
            publishTime = in.readString();
            showType = in.readString();
        }

        public static final Parcelable.Creator<MessageDetailItem> CREATOR = new Parcelable.Creator<MessageDetailItem>() {
            @Override
            public MessageDetailItem createFromParcel(Parcel in) {
                // When a loaded patch reports the call as supported, its object is returned and no
                // fields are read here.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2193, new Class[]{Parcel.class}, MessageDetailItem.class);
                if (result.isSupported) {
                    return (MessageDetailItem) result.result;
                }
                return new MessageDetailItem(in);
            }

            @Override
            public MessageDetailItem[] newArray(int size) {
                return new MessageDetailItem[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A supported patch replaces the whole body, so it has to write the same nine strings
            // in the same order, or the constructor will misread them.
            if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 2192, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(titile);
            dest.writeString(desc);
            dest.writeString(code);
            dest.writeString(materialId);
            dest.writeString(content);
            dest.writeString(imageUrl);
            dest.writeString(goToUrl);
            dest.writeString(publishTime);
            dest.writeString(showType);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
