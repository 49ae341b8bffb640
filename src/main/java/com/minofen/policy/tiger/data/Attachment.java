/*
 * Holds an attachment's type and URL and lets it cross Android Parcel boundaries. writeToParcel
 * writes the two strings in order, and CREATOR rebuilds an instance by reading them back in the
 * same order through the Parcel constructor. Both paths first ask PatchProxy whether a Robust hot
 * patch takes over the method, and the built-in body runs only when it does not.
 */
package com.minofen.policy.tiger.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Attachment implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String attachmentType;
    public String attachmentUrl;

    /**
     * Reads must stay in the order writeToParcel writes them; swapping them would put the URL into
     * attachmentType.
     */
    public Attachment(Parcel in) {
        attachmentType = in.readString();
        attachmentUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a loaded patch reports isSupported, it has already done the writing and this body
        // is skipped.
        if (!PatchProxy.proxy(new Object[]{dest, flags}, this, this.changeQuickRedirect, false, 14166, new Class[]{Parcel
                .class, Integer.TYPE}, Void.TYPE).isSupported) {
            dest.writeString(attachmentType);
            dest.writeString(attachmentUrl);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        // This is separate from the outer class's field, and the proxy call in parseAttachment
        // uses this one.
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Attachment createFromParcel(Parcel in) {
            return parseAttachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return newAttachmentArray(size);
        }

        public Attachment parseAttachment(Parcel in) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 14167, new Class[]{Parcel.class}, Attachment.class);
            return proxy.isSupported ? (Attachment) proxy.result : new Attachment(in);
        }

        public Attachment[] newAttachmentArray(int size) {
            return new Attachment[size];
        }
    };
}
