/*
 * Holds a label with an id, a name and an articles address, and gives it value equality. equals
 * and hashCode both use only id and labelName, so two labels with different addresses still count
 * as equal. The Parcelable methods write and read all three strings in the same order, and CREATOR
 * rebuilds instances through the Parcel constructor.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ZXDelLabelEntity implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String id;
    public String labelName;
    public String labelArticlesUrl;//地址

    /**
     * 重写equals方法进行对象的比较
     */
    @Override
    public boolean equals(Object o) {
        // A patch reported by Robust's PatchProxy decides the result; otherwise identity is
        // checked first, then the exact class, then the two fields.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5188, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            ZXDelLabelEntity that = (ZXDelLabelEntity)o;
            // TextUtils.equals treats two nulls as equal, so labels with null ids and the same
            // labelName match; an id mismatch returns false before labelName is compared.
            return !TextUtils.equals(this.id, that.id)?false:TextUtils.equals(this.labelName, that.labelName);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5189, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Without a patch, this returns a hash of id and labelName, matching equals.
        int result = this.id != null ? this.id.hashCode() : 0;
        // Null fields count as 0; for example, with id and labelName both null the hash is 31 * 0
        // + 0 = 0.
        return 31 * result + (this.labelName != null ? this.labelName.hashCode() : 0);
    }

    public ZXDelLabelEntity() {
    }

    /**
     * labelArticlesUrl stays null with this constructor, and it plays no part in equality.
     */
    public ZXDelLabelEntity(String id, String labelName) {
        this.id = id;
        this.labelName = labelName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5190, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.id);
        dest.writeString(this.labelName);
        dest.writeString(this.labelArticlesUrl);
    }


    public static final Creator<ZXDelLabelEntity> CREATOR = new Creator<ZXDelLabelEntity>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        public ZXDelLabelEntity createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5191, new Class[]{Parcel.class}, ZXDelLabelEntity.class);
            if (proxyResult.isSupported) {
                return (ZXDelLabelEntity) proxyResult.result;
            }
            return new ZXDelLabelEntity(source);
        }


        public ZXDelLabelEntity[] newArray(int size) {
            return new ZXDelLabelEntity[size];
        }
    };


    public ZXDelLabelEntity(Parcel in) {
        this.id = in.readString();
        this.labelName = in.readString();
        this.labelArticlesUrl = in.readString();
    }
}
