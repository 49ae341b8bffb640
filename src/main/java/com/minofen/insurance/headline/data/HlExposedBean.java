/*
 * Pairs an id string with an int type and carries the pair through a Parcel, id first and type
 * second. ArtExposedBiz writes lists of these with writeTypedList, which calls writeToParcel here
 * for each item, and reads them back through this CREATOR. This format is therefore also the
 * element format of that list. The create step lets PatchProxy supply the instance before the
 * Parcel constructor runs.
 */
package com.minofen.insurance.headline.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HlExposedBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String artId;
    public int type;

    public HlExposedBean(String artId, int type) {
        this.artId = artId;
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported PatchProxy call leaves the Parcel untouched.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2992, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.artId);
        dest.writeInt(this.type);
    }

    public HlExposedBean(Parcel in) {
        this.artId = in.readString();
        // The int follows the string, matching writeToParcel. Reversing the two reads would
        // misparse every later element in a typed list.
        this.type = in.readInt();
    }

    public static final Creator<HlExposedBean> CREATOR = new Creator<HlExposedBean>() {

        public HlExposedBean create(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2993, new Class[]{Parcel.class}, HlExposedBean.class);
            if (proxyResult.isSupported) {
                return (HlExposedBean) proxyResult.result;
            }
            return new HlExposedBean(in);
        }

        public HlExposedBean[] createArray(int size) {
            // Used when building typed arrays. Every slot starts null.
            return new HlExposedBean[size];
        }


        @Override
        public HlExposedBean createFromParcel(Parcel source) {
            return create(source);
        }

        @Override
        public HlExposedBean[] newArray(int size) {
            return createArray(size);
        }
    };
}
