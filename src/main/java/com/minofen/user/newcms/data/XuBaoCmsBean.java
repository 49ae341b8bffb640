/*
 * Extends NewCmsBaseBean with eight more String fields: four rule texts, a popup title,
 * description and picture, and another picture. It parcels them after the inherited fields.
 * writeToParcel calls super first and the Parcel constructor calls super(in) first, so the 23 base
 * fields always come before the eight own ones. Its own CREATOR hides the one inherited from
 * NewCmsBaseBean, and a list must be read with this CREATOR to get XuBaoCmsBean objects back.
 */
package com.minofen.user.newcms.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class XuBaoCmsBean extends NewCmsBaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String activityRules;
    public String activityRules2;
    public String activityRules3;
    public String activityRules4;
    public String popTitle;
    public String popDesc;
    public String popupPicture;
    public String picture;



    public static final Parcelable.Creator<XuBaoCmsBean> CREATOR = new Parcelable.Creator<XuBaoCmsBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public XuBaoCmsBean createFromParcel(Parcel source) {
            // A patch held in changeQuickRedirect may supply the instance; otherwise the Parcel
            // constructor reads it.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 18454, new Class[]{Parcel.class}, XuBaoCmsBean.class);
            if (result.isSupported) {
                return (XuBaoCmsBean) result.result;
            } else {
                return new XuBaoCmsBean(source);
            }
        }

        public XuBaoCmsBean[] newArray(int size) {
            return new XuBaoCmsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 18453, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The base fields go first. Reading them back in XuBaoCmsBean(Parcel) depends on super(in)
        // consuming exactly this block before the own fields are read.
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.activityRules);
        parcel.writeString(this.activityRules2);
        parcel.writeString(this.activityRules3);
        parcel.writeString(this.activityRules4);
        parcel.writeString(this.popTitle);
        parcel.writeString(this.popDesc);
        parcel.writeString(this.popupPicture);
        parcel.writeString(this.picture);
    }

    /**
     * Leaves both the inherited and the own fields at 0 or null.
     */
    public XuBaoCmsBean() {
    }

    public XuBaoCmsBean(Parcel in) {
        super(in);
        this.activityRules = in.readString();
        this.activityRules2 = in.readString();
        this.activityRules3 = in.readString();
        this.activityRules4 = in.readString();
        this.popTitle = in.readString();
        this.popDesc = in.readString();
        this.popupPicture = in.readString();
        this.picture = in.readString();
    }
}
