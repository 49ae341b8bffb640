/*
 * Parcelable model of a floor with scalar metadata, two lists of FloorCard entries and one extra
 * card. Equality is by content fingerprint: toString joins a subset of fields and each card's
 * object ID, getObjectID hashes that string with MD5, and isEqual compares the two hashes.
 * writeToParcel and the Parcel constructor must visit the fields in the same order, and CREATOR
 * rebuilds instances from a Parcel. Each patched method first hands its call to PatchProxy and
 * returns the patched result when isSupported is true.
 */
package com.minofen.insurance.homepage.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.StringUtils;
import com.minofen.user.cms.FloorCard;

import java.util.ArrayList;

public class FloorComp implements Parcelable {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class, including the one inside
     * CREATOR.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public int id;
    public String name;
    public String code;
    public String parentCode;
    public int defaultOrder;
    public String seoDesc;
    public String seoTitle;
    public String seoKeyword;
    public int type;
    public int materialType;
    public String layout;

    public ArrayList<FloorCard> products;
    public ArrayList<FloorCard> services;

    public FloorCard more;

    /**
     * Any argument that is not a FloorComp, null included, gives false; FloorComp arguments go to
     * the typed overload.
     */
    public boolean isEqual(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this,
                changeQuickRedirect, false, 4061, new Class[]{Object.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (obj instanceof FloorComp) {
            return isEqual((FloorComp) obj);
        }

        return false;
    }

    /**
     * Two floors count as equal when their MD5 fingerprints match, so fields left out of toString,
     * such as seoTitle, seoKeyword, parentCode, defaultOrder or materialType, do not affect the
     * result.
     */
    public boolean isEqual(FloorComp floorComp) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{floorComp}, this,
                changeQuickRedirect, false, 4062, new Class[]{FloorComp.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // A null argument gives false before getObjectID is called on it.
        if (floorComp == null) return false;
        return (getObjectID().equals(floorComp.getObjectID()));
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 4063, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Card IDs are appended back to back with no separator, null cards are skipped, and a null
        // list adds nothing.
        String productStr = "";
        if(products != null) {
            for (FloorCard card: products) {
                if (card != null) productStr += card.getObjectID();
            }
        }

        String serviceStr = "";
        if(services != null) {
            for (FloorCard cards : services) {
                if (cards != null) serviceStr += cards.getObjectID();
            }
        }
        String moreStr = "";
        if(more != null){
            moreStr = more.getObjectID();
        }

        // Null fields print as "null": id 3, name "Home", code null, seoDesc "", type 1, layout
        // "grid" and no cards give "3Homenull1grid".
        return id + name + code + seoDesc + type + layout + productStr +  serviceStr + moreStr;
    }

    /**
     * Recomputes toString and its hash on every call, so the ID changes as soon as any included
     * field or card changes.
     */
    public String getObjectID() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 4064, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StringUtils.md5(toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        if (PatchProxy.proxy(new Object[]{dest,flags}, this,
                changeQuickRedirect, false, 4065, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // Write order must match the Parcel constructor's read order exactly; a new field must be
        // added at the same position in both.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.seoDesc);
        dest.writeString(this.seoTitle);
        dest.writeString(this.seoKeyword);
        dest.writeInt(this.type);
        dest.writeString(this.parentCode);
        dest.writeInt(this.defaultOrder);
        dest.writeInt(this.materialType);
        dest.writeString(this.layout);
        // writeTypedList accepts a null list, and createTypedArrayList then reads it back as null
        // rather than empty.
        dest.writeTypedList(this.products);
        dest.writeTypedList(this.services);
        // writeParcelable stores the card's class name before its contents, which is why the
        // reader passes FloorCard's class loader.
        dest.writeParcelable(this.more, flags);
    }

    /**
     * Leaves every field at its default: null strings, lists and card, and zero numbers.
     */
    public FloorComp() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them; this constructor does not go through
     * PatchProxy.
     */
    public FloorComp(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.code = in.readString();
        this.seoDesc = in.readString();
        this.seoTitle = in.readString();
        this.seoKeyword = in.readString();
        this.type = in.readInt();
        this.parentCode = in.readString();
        this.defaultOrder = in.readInt();
        this.materialType = in.readInt();
        this.layout = in.readString();
        this.products = in.createTypedArrayList(FloorCard.CREATOR);
        this.services = in.createTypedArrayList(FloorCard.CREATOR);
        this.more = in.readParcelable(FloorCard.class.getClassLoader());
    }

    /**
     * The Parcelable framework uses this to rebuild instances; createFromParcel passes the Creator
     * itself as the PatchProxy receiver, and newArray only allocates an empty array.
     */
    public static final Creator<FloorComp> CREATOR = new Creator<FloorComp>() {

        @Override
        public FloorComp createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this,
                    changeQuickRedirect, false, 4066, new Class[]{Parcel.class}, FloorComp.class);
            if (proxyResult.isSupported) {
                return (FloorComp) proxyResult.result;
            }
            return new FloorComp(source);
        }

        @Override
        public FloorComp[] newArray(int size) {
            return new FloorComp[size];
        }
    };
}
