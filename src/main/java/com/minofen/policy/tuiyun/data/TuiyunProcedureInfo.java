/*
 * Wraps a ResponseBase reply around one TuiyunProcedure and carries it across a Parcel.
 * writeToParcel lets ResponseBase write its own fields first and then appends processDetail. The
 * Parcel constructor mirrors that, calling super(in) before reading the nested procedure, so the
 * two orders must change together.
 */
package com.minofen.policy.tuiyun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class TuiyunProcedureInfo extends ResponseBase {

    public TuiyunProcedure processDetail;

    public static final Parcelable.Creator<TuiyunProcedureInfo> CREATOR = new Parcelable.Creator<TuiyunProcedureInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public TuiyunProcedureInfo createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in},this,changeQuickRedirect,false,14343,new Class[]{Parcel.class},TuiyunProcedureInfo.class);
            if (result.isSupported){
                return (TuiyunProcedureInfo) result.result;
            }
            return new TuiyunProcedureInfo(in);
        }

        @Override
        public TuiyunProcedureInfo[] newArray(int size) {
            return new TuiyunProcedureInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest,new Integer(flags)},this,changeQuickRedirect,false,14342,new Class[]{Parcel.class, int.class},void.class).isSupported){
            return;
        }
        // Base fields go first because the Parcel constructor consumes them through super(in)
        // before anything else.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.processDetail, flags);
    }

    public TuiyunProcedureInfo(){}

    public TuiyunProcedureInfo(Parcel in) {
        super(in);
        // writeParcelable stored the class name ahead of the data, and the class loader lets
        // readParcelable resolve it to TuiyunProcedure.CREATOR. A null processDetail comes back as
        // null.
        this.processDetail = (TuiyunProcedure) in.readParcelable(TuiyunProcedure.class.getClassLoader());
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
