/*
 * Packs a channel code and a list of HlExposedBean entries into a Parcel and rebuilds them from
 * it. The string goes first and the list second. writeTypedList hands each element to
 * HlExposedBean.writeToParcel, and createTypedArrayList rebuilds each element through
 * HlExposedBean.CREATOR, so this class's format depends on that one. Creation from a Parcel passes
 * through create, where PatchProxy may return the object first.
 */
package com.minofen.insurance.headline.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class ArtExposedBiz implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String ccode;
    /**
     * Each entry carries an id and an int type. A null list is written as a null marker and read
     * back as null.
     */
    public ArrayList<HlExposedBean> articleIdList;

    public ArtExposedBiz(String ccode, ArrayList<HlExposedBean> articleIdList) {
        this.ccode = ccode;
        this.articleIdList = articleIdList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If PatchProxy handles the call, it returns before anything is written.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2980, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.ccode);
        dest.writeTypedList(articleIdList);
    }

    public ArtExposedBiz(Parcel in) {
        this.ccode = in.readString();
        // The creator must be the element type's own. A list of three entries comes back as a new
        // ArrayList holding three newly built HlExposedBean objects.
        this.articleIdList = in.createTypedArrayList(HlExposedBean.CREATOR);
    }

    public static final Creator<ArtExposedBiz> CREATOR = new Creator<ArtExposedBiz>() {

        public ArtExposedBiz create(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2981, new Class[]{Parcel.class}, ArtExposedBiz.class);
            if (proxyResult.isSupported) {
                return (ArtExposedBiz) proxyResult.result;
            }
            return new ArtExposedBiz(in);
        }

        // Only allocates the array, so every slot starts null.
        public ArtExposedBiz[] createArray(int size) {
            return new ArtExposedBiz[size];
        }


        @Override
        public ArtExposedBiz createFromParcel(Parcel source) {
            return create(source);
        }

        @Override
        public ArtExposedBiz[] newArray(int size) {
            return createArray(size);
        }
    };
}
