/*
 * Response holding a list of FloorComp floors that can be passed through a Parcel. toString joins
 * each floor's getObjectID, one per line, and getObjectID hashes that text with StringUtils.md5 to
 * give one ID for the whole floor list. writeToParcel and the Parcel constructor must keep the
 * same order: base fields first, then the list.
 */
package com.minofen.insurance.homepage.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;

import java.util.ArrayList;

/**
 * 楼层数据
 */
public class MultiFloorInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<FloorComp> data;

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4085, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null list gives an empty string, the same as an empty list, so both produce the same
        // ID.
        if (data == null) {
            return "";
        }
        String str = "";
        for (int i = 0; i < data.size(); i++) {
            // Each floor adds its ID plus a newline; floors with IDs "a" and "b" give "a\nb\n", so
            // the order of the floors changes the result.
            str += data.get(i).getObjectID() + "\n";
        }
        return str;
    }

    public String getObjectID() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4086, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Any change in a floor's ID or in the floor order changes this hash.
        return StringUtils.md5(toString());
    }

    /** Creator。*/
    public static final Parcelable.Creator<MultiFloorInfo> CREATOR = new Parcelable.Creator<MultiFloorInfo>() {
        public MultiFloorInfo createFromParcel(Parcel source) {
            return new MultiFloorInfo(source);
        }

        public MultiFloorInfo[] newArray(int size) {
            return new MultiFloorInfo[size];
        }
    };

    /**
     * 把对象转换为流。
     * @param dest 目标parcel
     * @param flags 标记
     */
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[] { dest, flags }, this, changeQuickRedirect, false, 4087, new Class[] { Parcel.class, int.class }, void.class).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeList(this.data);
    }

    /** 无参构造函数。*/
    public MultiFloorInfo() {
    }

    /**
     * 从流中解析对象。
     * @param source 需要解析的对象
     */
    public MultiFloorInfo(Parcel source) {
        super(source);
        // The list is created before readList because readList adds into an existing list; the
        // FloorComp class loader lets the entries be rebuilt as that type.
        this.data = new ArrayList<>();
        source.readList(this.data, FloorComp.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }
}
