/*
 * Holds one entry, made of a link, an image, two long ids, a name, a title and a font color, and
 * copies it to and from a Parcel. Its seven fields are written and read in one fixed order, with
 * resourceId and id carried as 64-bit longs between the strings.
 */
package com.minofen.user.newcms.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SearchCmsBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String gotoUrl;
    public String imageUrl;
    /**
     * resourceId and id are longs, so each takes 8 bytes in the Parcel and must be read with
     * readLong; reading it with readInt would misalign every later field.
     */
    public long resourceId;
    public long id;
    public String materialName;
    public String title;
    public String fontColor;

    public SearchCmsBean() {
    }

    public static final Parcelable.Creator<SearchCmsBean> CREATOR = new Parcelable.Creator<SearchCmsBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SearchCmsBean createFromParcel(Parcel source) {
            // When changeQuickRedirect holds a patch, its result is returned instead of reading
            // the Parcel.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 18452, new Class[]{Parcel.class}, SearchCmsBean.class);
            if (result.isSupported) {
                return (SearchCmsBean) result.result;
            } else {
                return new SearchCmsBean(source);
            }
        }

        public SearchCmsBean[] newArray(int size) {
            return new SearchCmsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // When a patch handles the write, none of the fields below are written.
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 18451, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        parcel.writeString(this.gotoUrl);
        parcel.writeString(this.imageUrl);
        parcel.writeLong(this.resourceId);
        parcel.writeLong(this.id);
        parcel.writeString(this.materialName);
        parcel.writeString(this.title);
        parcel.writeString(this.fontColor);
    }

    /**
     * Mirrors writeToParcel: the strings gotoUrl and imageUrl, then the two longs, then
     * materialName, title and fontColor.
     */
    public SearchCmsBean(Parcel in) {
        this.gotoUrl = in.readString();
        this.imageUrl = in.readString();
        this.resourceId = in.readLong();
        this.id = in.readLong();
        this.materialName = in.readString();
        this.title = in.readString();
        this.fontColor = in.readString();
    }
}
