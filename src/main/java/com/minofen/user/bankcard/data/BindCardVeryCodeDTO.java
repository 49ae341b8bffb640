/*
 * Response to a card-binding verification code request, holding an order number both as a plain
 * string and inside a nested OrderNo object. Parceling writes the ResponseBase fields, then the
 * string, then the nested object through writeParcelable, and the Parcel constructor reads them
 * back in the same order. OrderNo parcels its single string on its own and has its own CREATOR,
 * which readParcelable finds through the class name stored in the parcel. Each write and create
 * path checks the Robust PatchProxy first.
 */
package com.minofen.user.bankcard.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class BindCardVeryCodeDTO extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String orderNo;
    /**
     * Nested holder that is parceled together with its class name, so it may be null on both the
     * writing and the reading side.
     */
    public OrderNo obj;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 16173, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeString(this.orderNo);
        // writeParcelable stores OrderNo's class name before its contents. A null obj is written
        // as a null name and read back as null.
        dest.writeParcelable(this.obj, flags);
    }

    public BindCardVeryCodeDTO() {
    }

    public BindCardVeryCodeDTO(Parcel in) {
        super(in);
        this.orderNo = in.readString();
        // The OrderNo class loader is needed to resolve the stored class name to OrderNo and its
        // CREATOR.
        this.obj = in.readParcelable(OrderNo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BindCardVeryCodeDTO> CREATOR = new Parcelable.Creator<BindCardVeryCodeDTO>() {
        @Override
        public BindCardVeryCodeDTO createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 16174, new Class[]{Parcel.class}, BindCardVeryCodeDTO.class);
            if (result.isSupported) {
                return (BindCardVeryCodeDTO) result.result;
            }
            return new BindCardVeryCodeDTO(source);
        }

        @Override
        public BindCardVeryCodeDTO[] newArray(int size) {
            return new BindCardVeryCodeDTO[size];
        }
    };

    /**
     * Parcels its one string, orderNo, and is read back through its own CREATOR when the outer
     * object calls readParcelable.
     */
    public static class OrderNo implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String orderNo;


        public OrderNo() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 16175, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(this.orderNo);
        }

        public OrderNo(Parcel in) {
            this.orderNo = in.readString();
        }

        public static final Parcelable.Creator<OrderNo> CREATOR = new Parcelable.Creator<OrderNo>() {
            @Override
            public OrderNo createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 16176, new Class[]{Parcel.class}, OrderNo.class);
                if (result.isSupported) {
                    return (OrderNo) result.result;
                }
                return new OrderNo(source);
            }

            @Override
            public OrderNo[] newArray(int size) {
                return new OrderNo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
