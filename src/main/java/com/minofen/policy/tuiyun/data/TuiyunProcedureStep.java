/*
 * Holds one step of a procedure, a name and a detail string, and moves it across a Parcel.
 * writeToParcel writes stepName then stepDetail, and the Parcel constructor reads them in the same
 * order. CREATOR wraps that constructor so TuiyunProcedure can rebuild its step list with
 * createTypedArrayList.
 */
package com.minofen.policy.tuiyun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TuiyunProcedureStep implements Parcelable {
    public String stepName;
    public String stepDetail;

    public static final Creator<TuiyunProcedureStep> CREATOR = new Creator<TuiyunProcedureStep>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public TuiyunProcedureStep createFromParcel(Parcel in) {
            // A supported PatchProxy result is returned as the step instead of reading from the
            // parcel.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in},this,changeQuickRedirect,false,14345,new Class[]{Parcel.class},TuiyunProcedureStep.class);
            if (result.isSupported){
                return (TuiyunProcedureStep) result.result;
            }
            return new TuiyunProcedureStep(in);
        }

        @Override
        public TuiyunProcedureStep[] newArray(int size) {
            return new TuiyunProcedureStep[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest,new Integer(flags)},this,changeQuickRedirect,false,14344,new Class[]{Parcel.class, int.class},void.class).isSupported){
            return;
        }
        // Either string may be null, and writeString and readString carry null through unchanged.
        // Changing this order without changing the constructor would swap the two fields.
        dest.writeString(this.stepName);
        dest.writeString(this.stepDetail);
    }

    public TuiyunProcedureStep() {
    }

    public TuiyunProcedureStep(Parcel in) {
        this.stepName = in.readString();
        this.stepDetail = in.readString();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
