/*
 * Parcelable response model for a list of car headline items: CarHeadLinesTopInfo adds a list of
 * CarHeadLinesTopBean to the common ResponseBase fields, and each bean carries the text, image and
 * link fields of one item. Writing and reading run in matching order: the base fields first
 * through super, then the list, and within each bean its fields in a fixed sequence. Each CREATOR
 * first asks the Robust patch hook and builds the object from the parcel only when no patch
 * handles the call.
 */
package com.minofen.insurance.homepage.car.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class CarHeadLinesTopInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used by Parcel to rebuild instances; createFromParcel and newArray only forward to the typed
     * createFrom and createArray.
     */
    public static final Parcelable.Creator<CarHeadLinesTopInfo> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CarHeadLinesTopInfo createFrom(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4007, new Class[]{Parcel.class}, CarHeadLinesTopInfo.class);
            if (proxyResult.isSupported) {
                return (CarHeadLinesTopInfo) proxyResult.result;
            }
            return new CarHeadLinesTopInfo(source);
        }

        public CarHeadLinesTopInfo[] createArray(int size) {
            return new CarHeadLinesTopInfo[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return createFrom(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }
    };
    /**
     * May be null: writeTypedList records a null list as a marker, and createTypedArrayList turns
     * that marker back into null rather than an empty list.
     */
    public ArrayList<CarHeadLinesTopBean> data;

    @Override
    public int describeContents() {
        return 0;
    }

    public CarHeadLinesTopInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4006, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The parent writes its fields first, and the Parcel constructor calls super(in) first, so
        // both sides consume the same leading data before the list.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

    public CarHeadLinesTopInfo(Parcel in) {
        super(in);
        // Each element is rebuilt through CarHeadLinesTopBean.CREATOR, whose reads must stay in
        // step with the bean's writeToParcel.
        this.data = in.createTypedArrayList(CarHeadLinesTopBean.CREATOR);
    }

    public static class CarHeadLinesTopBean implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Parcelable.Creator<CarHeadLinesTopBean> CREATOR = new Parcelable.Creator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public CarHeadLinesTopBean createFrom(Parcel source) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4009, new Class[]{Parcel.class}, CarHeadLinesTopBean.class);
                if (proxyResult.isSupported) {
                    return (CarHeadLinesTopBean) proxyResult.result;
                }
                return new CarHeadLinesTopBean(source);
            }

            public CarHeadLinesTopBean[] createArray(int size) {
                return new CarHeadLinesTopBean[size];
            }

            @Override
            public Object createFromParcel(Parcel parcel) {
                return createFrom(parcel);
            }

            @Override
            public Object[] newArray(int size) {
                return createArray(size);
            }
        };
        public String baseMap;
        public String buttonWords;
        public String gotoUrl;
        public int id;
        public String imageUrl;
        public String markIcon;
        public String materialDesc;
        public String materialName;
        public int orderNumber;
        public String resourceCode;
        public int resourceId;
        public String sort;
        public String subheading;

        @Override
        public int describeContents() {
            return 0;
        }

        public CarHeadLinesTopBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4008, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The order here must match the Parcel constructor exactly: resourceId and orderNumber
            // as ints, then nine strings from materialDesc to buttonWords, then id as an int, then
            // subheading. Swapping id and subheading, for example, would make the reader take
            // string data as an int and corrupt every field after it.
            dest.writeInt(this.resourceId);
            dest.writeInt(this.orderNumber);
            dest.writeString(this.materialDesc);
            dest.writeString(this.baseMap);
            dest.writeString(this.sort);
            dest.writeString(this.markIcon);
            dest.writeString(this.gotoUrl);
            dest.writeString(this.materialName);
            dest.writeString(this.resourceCode);
            dest.writeString(this.imageUrl);
            dest.writeString(this.buttonWords);
            dest.writeInt(this.id);
            dest.writeString(this.subheading);
        }

        /**
         * Reads the fields back in the same sequence writeToParcel wrote them; strings written as
         * null come back as null.
         */
        public CarHeadLinesTopBean(Parcel in) {
            this.resourceId = in.readInt();
            this.orderNumber = in.readInt();
            this.materialDesc = in.readString();
            this.baseMap = in.readString();
            this.sort = in.readString();
            this.markIcon = in.readString();
            this.gotoUrl = in.readString();
            this.materialName = in.readString();
            this.resourceCode = in.readString();
            this.imageUrl = in.readString();
            this.buttonWords = in.readString();
            this.id = in.readInt();
            this.subheading = in.readString();
        }
    }
}
