/*
 * Describes a claim procedure: a name, a summary, extra info and an ordered list of ProcessStep
 * entries, all parcelable. writeToParcel writes the three strings and then the typed step list.
 * The Parcel constructor reads them back in the same order and rebuilds each step with
 * ProcessStep.CREATOR. Every writeToParcel and createFromParcel here first asks PatchProxy whether
 * a hot patch handles the call, and runs the normal body only when none does.
 */
package com.minofen.policy.claim.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class StructualClaimProcedureInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;


    public String processName;
    public String processSummary;
    public String extraInfo;

    /**
     * Steps keep the order in which they were written; the seq string on each step is not used
     * here to sort them.
     */
    public ArrayList<ProcessStep> processStep;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a hot patch reports support, nothing below runs.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9714, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.processName);
        dest.writeString(this.processSummary);
        dest.writeString(this.extraInfo);
        // writeTypedList writes the size, then each step through its own writeToParcel, so
        // ProcessStep's layout is embedded here.
        dest.writeTypedList(this.processStep);
    }

    public StructualClaimProcedureInfo(Parcel in) {
        this.processName = in.readString();
        this.processSummary = in.readString();
        this.extraInfo = in.readString();
        // A step list written as null comes back as null, not as an empty list.
        this.processStep = in.createTypedArrayList(ProcessStep.CREATOR);
    }

    public static final Parcelable.Creator<StructualClaimProcedureInfo> CREATOR = new Parcelable.Creator<StructualClaimProcedureInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public StructualClaimProcedureInfo createFromParcel(Parcel source) {
            // A supported patch result is returned instead of reading from the parcel.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 9715, new Class[]{Parcel.class}, StructualClaimProcedureInfo.class);
            if (proxy.isSupported) {
                return (StructualClaimProcedureInfo) proxy.result;
            }
            return new StructualClaimProcedureInfo(source);
        }

        @Override
        public StructualClaimProcedureInfo[] newArray(int size) {
            return new StructualClaimProcedureInfo[size];
        }
    };

    /**
     * Declared static so that its CREATOR can build instances without an enclosing
     * StructualClaimProcedureInfo.
     */
    public static class ProcessStep implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The outer constructor passes this creator to createTypedArrayList, so it must stay
         * public, static and named CREATOR.
         */
        public static final Parcelable.Creator<ProcessStep> CREATOR = new Parcelable.Creator<ProcessStep>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ProcessStep createFromParcel(Parcel source) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 9717, new Class[]{Parcel.class}, ProcessStep.class);
                if (proxy.isSupported) {
                    return (ProcessStep) proxy.result;
                }
                return new ProcessStep(source);
            }

            @Override
            public ProcessStep[] newArray(int size) {
                return new ProcessStep[size];
            }
        };

        public String seq;
        public String stepContent;
        public String stepRemark;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A supported hot patch replaces this write entirely.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9716, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(this.seq);
            dest.writeString(this.stepContent);
            dest.writeString(this.stepRemark);
        }

        /**
         * Reads seq, stepContent, stepRemark in the same order writeToParcel writes them.
         */
        public ProcessStep(Parcel in) {
            this.seq = in.readString();
            this.stepContent = in.readString();
            this.stepRemark = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }


}
