/*
 * Holds four strings (a code, content, its description and a link target) and copies them through
 * a Parcel in a fixed order: code, content, contentDesc, gotoUrl. The Parcel constructor must read
 * in that same order. Both writeToParcel and the Creator's readFromParcel defer to PatchProxy when
 * it reports the call supported.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PolicyAttentionWeChat implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String code;
    public String content;//内容
    public String contentDesc;//内容描述
    public String gotoUrl;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // On a supported patch none of the four strings is written.
        if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 11836, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        out.writeString(code);
        out.writeString(content);
        out.writeString(contentDesc);
        out.writeString(gotoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<PolicyAttentionWeChat> CREATOR = new Creator<PolicyAttentionWeChat>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PolicyAttentionWeChat createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public PolicyAttentionWeChat[] newArray(int size) {
            return newTypedArray(size);
        }

        public PolicyAttentionWeChat readFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11837, new Class[]{Parcel.class}, PolicyAttentionWeChat.class);
            if (proxyResult.isSupported) {
                return (PolicyAttentionWeChat) proxyResult.result;
            }
            // Falls back to the Parcel constructor, which reads from the parcel's current
            // position.
            return new PolicyAttentionWeChat(source);
        }

        public PolicyAttentionWeChat[] newTypedArray(int size) {
            return new PolicyAttentionWeChat[size];
        }
    };

    /**
     * All four fields start null; readString returns null for a null written by writeString, so
     * nulls survive a round trip.
     */
    public PolicyAttentionWeChat() {
    }

    public PolicyAttentionWeChat(Parcel source) {
        this.code = source.readString();
        this.content = source.readString();
        this.contentDesc = source.readString();
        this.gotoUrl = source.readString();
    }
}
