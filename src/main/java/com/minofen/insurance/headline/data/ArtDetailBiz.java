/*
 * Carries three strings, an article id, an environment value and a channel code, across a Parcel
 * and rebuilds them from it. writeToParcel writes them in the order articleId, appEnv, ccode, and
 * the Parcel constructor reads them back in that same order, so both must change together. CREATOR
 * routes createFromParcel through create, which lets PatchProxy supply an object before the Parcel
 * constructor is used.
 */
package com.minofen.insurance.headline.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ArtDetailBiz implements Parcelable {
    /**
     * Static and shared by all instances; it is passed to every PatchProxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String articleId;
    public String appEnv;

    public String ccode;

    public ArtDetailBiz(String articleId, String appEnv, String ccode) {
        this.articleId = articleId;
        this.appEnv = appEnv;
        this.ccode = ccode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When PatchProxy reports the call as supported, it has already handled the write, so
        // nothing is written here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2978, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.articleId);
        dest.writeString(this.appEnv);
        dest.writeString(this.ccode);
    }

    /**
     * Reads in the exact write order. All three fields are strings, so swapping two reads raises
     * no error and quietly puts one value in another's field.
     */
    public ArtDetailBiz(Parcel in) {
        this.articleId = in.readString();
        this.appEnv = in.readString();
        this.ccode = in.readString();
    }

    public static final Creator<ArtDetailBiz> CREATOR = new Creator<ArtDetailBiz>() {

        public ArtDetailBiz create(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2979, new Class[]{Parcel.class}, ArtDetailBiz.class);
            if (proxyResult.isSupported) {
                return (ArtDetailBiz) proxyResult.result;
            }
            // Only reached when PatchProxy did not supply a result.
            return new ArtDetailBiz(in);
        }

        public ArtDetailBiz[] createArray(int size) {
            return new ArtDetailBiz[size];
        }


        @Override
        public ArtDetailBiz createFromParcel(Parcel source) {
            // Delegates to create so that the PatchProxy check runs before any object is built.
            return create(source);
        }

        @Override
        public ArtDetailBiz[] newArray(int size) {
            return createArray(size);
        }
    };
}
