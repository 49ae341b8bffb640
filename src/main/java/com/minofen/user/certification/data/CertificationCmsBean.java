/*
 * Parcelable record for one CMS resource entry used in certification, holding ids, an order
 * number, codes, texts and image links. writeToParcel emits three ints and eleven strings in a
 * fixed sequence, and the Parcel constructor reads them back in that same sequence. A field added
 * to one must be added at the same position in the other. CertificationCmsInfo carries a list of
 * these, rebuilt through CREATOR.
 */
package com.minofen.user.certification.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CertificationCmsBean implements Parcelable {
    /**
     * Robust patch slot; null means every hook below falls through to the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public int resourceId;
    public int orderNumber;
    public String serviceCode;
    public String suportSystem;
    public String type;
    public String markIcon;
    public String tips;
    public String materialName;
    public String resourceCode;
    public String imageUrl;
    public String text;
    public int id;
    public String realname_level;
    public String title;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If a patch handles the write, nothing below runs and the patch alone decides what goes
        // into the Parcel.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 16444,
                new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The order here is the wire format: int, int, nine strings, int, then two strings.
        dest.writeInt(this.resourceId);
        dest.writeInt(this.orderNumber);
        dest.writeString(this.serviceCode);
        dest.writeString(this.suportSystem);
        dest.writeString(this.type);
        dest.writeString(this.markIcon);
        dest.writeString(this.tips);
        dest.writeString(this.materialName);
        dest.writeString(this.resourceCode);
        dest.writeString(this.imageUrl);
        dest.writeString(this.text);
        dest.writeInt(this.id);
        dest.writeString(this.realname_level);
        dest.writeString(this.title);
    }

    public CertificationCmsBean() {
    }

    /**
     * Mirrors writeToParcel step for step. Reading id with readString, or reading it out of place,
     * would shift every later field and corrupt the rest of the record.
     */
    public CertificationCmsBean(Parcel in) {
        this.resourceId = in.readInt();
        this.orderNumber = in.readInt();
        this.serviceCode = in.readString();
        this.suportSystem = in.readString();
        this.type = in.readString();
        this.markIcon = in.readString();
        this.tips = in.readString();
        this.materialName = in.readString();
        this.resourceCode = in.readString();
        this.imageUrl = in.readString();
        this.text = in.readString();
        this.id = in.readInt();
        this.realname_level = in.readString();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<CertificationCmsBean> CREATOR = new Parcelable.Creator<CertificationCmsBean>() {
        @Override
        public CertificationCmsBean createFromParcel(Parcel source) {
            // createFromParcel also checks the patch hook before calling the constructor; newArray
            // has no hook and only allocates an empty array of the requested size.
            if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 16445,
                    new Class[]{Parcel.class}, CertificationCmsBean.class)) {
                return (CertificationCmsBean) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false,
                        16445, new Class[]{Parcel.class}, CertificationCmsBean.class);
            }
            return new CertificationCmsBean(source);
        }

        @Override
        public CertificationCmsBean[] newArray(int size) {
            return new CertificationCmsBean[size];
        }
    };
}
