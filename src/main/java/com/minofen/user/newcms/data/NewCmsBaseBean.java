/*
 * Holds one content item and flattens it into a Parcel field by field. The item carries ids,
 * codes, text, image and link URLs, marks, insurance amounts and a status. Every field except id
 * and bufferImageId is a String, including flag-like values such as isNeedLogin and status, so
 * values pass through as received and nulls survive the round trip. writeToParcel and the Parcel
 * constructor walk the same 23 fields in the same order. XuBaoCmsBean relies on this by calling
 * super first in both directions and appending its own fields afterwards.
 */
package com.minofen.user.newcms.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NewCmsBaseBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Written and read as a 32-bit int, unlike SearchCmsBean, whose id is a long.
     */
    public int id;
    public String materialCode;
    public String materialName;
    public String materialDesc;
    public String serviceCode;

    public String imageUrl;
    public String gotoUrl;
    public String bizOrgin;
    public String iconUrl;
    public String title;

    public String markText;
    public String markIcon;
    public String markIconShow;
    public String productDesc;
    public String supportSystem;

    public String isNeedLogin;
    public String validateVersion;
    public String extraInfo;
    public String insuredAmount;
    public String insuredDesc;

    public String point;
    public String status; //（1:有效；0:无效）

    public int bufferImageId;//本地缓存图片默认背景图

    public static final Parcelable.Creator<NewCmsBaseBean> CREATOR = new Parcelable.Creator<NewCmsBaseBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NewCmsBaseBean createFromParcel(Parcel source) {
            // A Robust patch installed in changeQuickRedirect supplies the result; without one the
            // object is read from the Parcel.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 18448, new Class[]{Parcel.class}, NewCmsBaseBean.class);
            if (result.isSupported) {
                return (NewCmsBaseBean) result.result;
            } else {
                return new NewCmsBaseBean(source);
            }
        }

        public NewCmsBaseBean[] newArray(int size) {
            return new NewCmsBaseBean[size];
        }
    };

    /**
     * Leaves every field at 0 or null.
     */
    public NewCmsBaseBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // If a patch handles the write, nothing below runs, and the patch alone decides what lands
        // in the Parcel.
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 18447, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Writes follow a fixed order that the Parcel constructor mirrors. Inserting, removing or
        // reordering a field on one side only shifts every later read onto the wrong value.
        parcel.writeInt(this.id);
        parcel.writeString(this.materialCode);
        parcel.writeString(this.materialName);
        parcel.writeString(this.materialDesc);
        parcel.writeString(this.serviceCode);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.gotoUrl);
        parcel.writeString(this.bizOrgin);
        parcel.writeString(this.iconUrl);
        parcel.writeString(this.title);

        parcel.writeString(this.markText);
        parcel.writeString(this.markIcon);
        parcel.writeString(this.markIconShow);
        parcel.writeString(this.productDesc);
        parcel.writeString(this.supportSystem);

        parcel.writeString(this.isNeedLogin);
        parcel.writeString(this.validateVersion);
        parcel.writeString(this.extraInfo);
        parcel.writeString(this.insuredAmount);
        parcel.writeString(this.insuredDesc);

        parcel.writeString(this.point);
        parcel.writeString(this.status);
        // bufferImageId is written last, after all the strings, so it must also stay last in the
        // constructor.
        parcel.writeInt(this.bufferImageId);
    }

    /**
     * A Parcel keeps no field names, only positions, so reads must come in exactly the order
     * writeToParcel wrote them; subclasses call this first and then continue from where it stops.
     */
    public NewCmsBaseBean(Parcel in) {
        this.id = in.readInt();
        this.materialCode = in.readString();
        this.materialName = in.readString();
        this.materialDesc = in.readString();
        this.serviceCode = in.readString();
        this.imageUrl = in.readString();
        this.gotoUrl = in.readString();
        this.bizOrgin = in.readString();
        this.iconUrl = in.readString();
        this.title = in.readString();

        this.markText = in.readString();
        this.markIcon = in.readString();
        this.markIconShow = in.readString();
        this.productDesc = in.readString();
        this.supportSystem = in.readString();

        this.isNeedLogin = in.readString();
        this.validateVersion = in.readString();
        this.extraInfo = in.readString();
        this.insuredAmount =in.readString();
        this.insuredDesc =in.readString();

        this.point = in.readString();
        this.status = in.readString();
        this.bufferImageId = in.readInt();
    }
}
