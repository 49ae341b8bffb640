/*
 * Holds an article id, a channel code and an int count, and moves them through a Parcel as two
 * strings followed by one int. The Parcel constructor reads in that order, which must match
 * writeToParcel exactly because a Parcel stores no field names. The no-arg constructor leaves both
 * strings null and recSize 0, and null strings round-trip as null. CREATOR.createFromParcel goes
 * through create, letting PatchProxy supply the instance before the Parcel constructor runs.
 */
package com.minofen.insurance.headline.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ExpandArtBiz implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String articleId;
    public String ccode;
    /**
     * Written with writeInt, so it keeps its full int range, negative values included.
     */
    public int recSize;

    public ExpandArtBiz(String articleId, String ccode, int recSize) {
        this.articleId = articleId;
        this.ccode = ccode;
        this.recSize = recSize;
    }

    /**
     * Lets callers set the fields one by one. Unset strings stay null and recSize stays 0.
     */
    public ExpandArtBiz() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported PatchProxy call skips all three writes.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2982, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.articleId);
        dest.writeString(this.ccode);
        dest.writeInt(this.recSize);
    }

    public ExpandArtBiz(Parcel in) {
        this.articleId = in.readString();
        this.ccode = in.readString();
        // Read last because it was written last. Reading it first would consume the first string's
        // data instead.
        this.recSize = in.readInt();
    }

    public static final Creator<ExpandArtBiz> CREATOR = new Creator<ExpandArtBiz>() {

        public ExpandArtBiz create(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2983, new Class[]{Parcel.class}, ExpandArtBiz.class);
            if (proxyResult.isSupported) {
                return (ExpandArtBiz) proxyResult.result;
            }
            return new ExpandArtBiz(in);
        }

        public ExpandArtBiz[] createArray(int size) {
            return new ExpandArtBiz[size];
        }


        @Override
        public ExpandArtBiz createFromParcel(Parcel source) {
            return create(source);
        }

        @Override
        public ExpandArtBiz[] newArray(int size) {
            return createArray(size);
        }
    };
}
