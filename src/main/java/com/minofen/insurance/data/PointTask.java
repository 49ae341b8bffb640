/*
 * Holds one PointTaskDTO and passes it through a Parcel as its only content. Although it extends
 * ResponseBase, its writeToParcel and Parcel constructor neither write nor read base-class data,
 * so only pointTaskDTO survives a round trip. CREATOR rebuilds instances through the Parcel
 * constructor, and the patched methods return early when PatchProxy reports a patch.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class PointTask extends ResponseBase implements Parcelable{
    public static ChangeQuickRedirect changeQuickRedirect;

    public PointTaskDTO pointTaskDTO;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 2243, new Class[]{Parcel.class, int.class}, void.class).isSupported)
            return;
        dest.writeParcelable(this.pointTaskDTO, flags);
    }

    public PointTask() {
    }

    public PointTask(Parcel in) {
        // The class loader of PointTaskDTO lets readParcelable resolve the nested type; a value
        // written as null comes back as null.
        this.pointTaskDTO = in.readParcelable(PointTaskDTO.class.getClassLoader());
    }

    public static final Creator<PointTask> CREATOR = new Creator<PointTask>() {
        @Override
        public PointTask createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2244, new Class[]{Parcel.class}, PointTask.class);
            if (proxyResult.isSupported) {
                return (PointTask)proxyResult.result;
            }
            return new PointTask(source);
        }

        @Override
        public PointTask[] newArray(int size) {
            return new PointTask[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
