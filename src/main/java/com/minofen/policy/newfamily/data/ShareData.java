/*
 * Carries four strings for a share (an activity URL, tips, a description and an image URL) and
 * makes them Parcelable. The strings are written and read in one fixed order, so a new field must
 * be added at the same position on both sides. CREATOR builds instances from a Parcel through the
 * Parcel constructor unless PatchProxy takes over the call.
 */
package com.minofen.policy.newfamily.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ShareData implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String activityUrl;
    public String tips;
    public String desc;
    public String imgUrl;

    public ShareData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If PatchProxy handles the call, this body writes none of the four strings.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 12670, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported)
            return;
        dest.writeString(this.activityUrl);
        dest.writeString(this.tips);
        dest.writeString(this.desc);
        dest.writeString(this.imgUrl);
    }

    /**
     * Order must match writeToParcel (activityUrl, tips, desc, imgUrl); a string written as null
     * is read back as null.
     */
    public ShareData(Parcel in) {
        this.activityUrl = in.readString();
        this.tips = in.readString();
        this.desc = in.readString();
        this.imgUrl = in.readString();
    }

    public static final Parcelable.Creator<ShareData> CREATOR = new Parcelable.Creator<ShareData>()
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ShareData createFromParcel(Parcel source)
        {
            return parseFromParcel(source);
        }

        @Override
        public ShareData[] newArray(int size)
        {
            return createArray(size);
        }

        public ShareData parseFromParcel(Parcel source)
        {
            // When PatchProxy reports support, its result is used and the Parcel constructor is
            // skipped.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source},this, changeQuickRedirect,false,12671,new Class[]{Parcel.class}, ShareData.class);
            if (proxyResult.isSupported)
            {
                return (ShareData)proxyResult.result;
            }
            else
            {
                return new ShareData(source);
            }
        }

        public ShareData[] createArray(int size)
        {
            return new ShareData[size];
        }
    };
}
