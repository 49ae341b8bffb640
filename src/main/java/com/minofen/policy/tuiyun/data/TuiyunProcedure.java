/*
 * Carries one procedure's name, detail text and ordered steps across an Android Parcel.
 * writeToParcel writes name, detail, then steps, and the Parcel constructor reads them back in
 * that same order, rebuilding each step through TuiyunProcedureStep.CREATOR. CREATOR is the entry
 * the framework uses to reach that constructor.
 */
package com.minofen.policy.tuiyun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class TuiyunProcedure implements Parcelable {
    public String name;
    public String detail;
    public List<TuiyunProcedureStep> steps;

    public static final Creator<TuiyunProcedure> CREATOR = new Creator<TuiyunProcedure>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public TuiyunProcedure createFromParcel(Parcel in) {
            // When PatchProxy reports the call as supported, its result is returned in place of
            // reading from the parcel.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in},this,changeQuickRedirect,false,14341,new Class[]{Parcel.class},TuiyunProcedure.class);
            if (result.isSupported){
                return (TuiyunProcedure) result.result;
            }
            return new TuiyunProcedure(in);
        }

        @Override
        public TuiyunProcedure[] newArray(int size) {
            return new TuiyunProcedure[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest,new Integer(flags)},this,changeQuickRedirect,false,14340,new Class[]{Parcel.class, int.class},void.class).isSupported){
            return;
        }
        dest.writeString(name);
        dest.writeString(detail);
        // writeTypedList records a null list with a marker, so a null steps comes back null from
        // createTypedArrayList rather than as an empty list.
        dest.writeTypedList(steps);
    }

    public TuiyunProcedure(){}

    public TuiyunProcedure(Parcel in) {
        name = in.readString();
        detail = in.readString();
        steps = in.createTypedArrayList(TuiyunProcedureStep.CREATOR);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
