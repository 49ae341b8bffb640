/*
 * Parcels recommendation data: a traceId and a list of RecInsValue groups, each holding person
 * details and a list of RecInsItem entries. Unlike the other policy types here, the nested classes
 * are Serializable rather than Parcelable, so writeToParcel hands the list to writeList and the
 * Parcel constructor fills a fresh list with readList. ResponseBase fields come first on both
 * sides, and CREATOR lets an installed Robust patch answer before the constructor runs.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description: 我的保单相关推荐
 */

public class PolicyListRecInsResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String traceId;
    public ArrayList<RecInsValue> value;

    /**
     * Inner (non-static) class, so each instance is tied to an enclosing PolicyListRecInsResponse.
     */
    public class RecInsItem implements Serializable {
        public String imageUrl;
        public String url;
        public String title;
        public String summary;
        public String price;
        public String unit;
        public String priceRemark;
    }

    /**
     * Holds one person's fields plus a nested list of RecInsItem; it is serialized as a whole when
     * the outer list is written.
     */
    public class RecInsValue implements Serializable {
        public String name;
        public String relationship;
        public String sex;
        public String age;
        public long contactsId;
        public ArrayList<RecInsItem> recommend;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false,
                11859,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeString(traceId);
        dest.writeList(value);
    }

    public PolicyListRecInsResponse() {
    }

    public PolicyListRecInsResponse(Parcel in) {
        super(in);
        traceId = in.readString();
        // The list is created before readList because readList only appends into an existing list;
        // value is therefore non-null after construction.
        value = new ArrayList<RecInsValue>();
        // RecInsValue's class loader is used to resolve the serialized elements.
        in.readList(value, RecInsValue.class.getClassLoader());
    }

    public static final Parcelable.Creator<PolicyListRecInsResponse> CREATOR
            = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PolicyListRecInsResponse readFromParcel(Parcel source) {
            PatchProxyResult rC = PatchProxy.proxy(new Object[]{source}, this,
                    changeQuickRedirect, false, 11860,
                    new Class[]{Parcel.class},
                    PolicyListRecInsResponse.class);
            if (rC.isSupported) {
                return (PolicyListRecInsResponse) rC.result;
            }
            return new PolicyListRecInsResponse(source);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newTypedArray(size);
        }

        public PolicyListRecInsResponse[] newTypedArray(int size) {
            return new PolicyListRecInsResponse[size];
        }
    };
}
