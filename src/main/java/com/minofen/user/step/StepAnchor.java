/*
 * Records a step-count snapshot made of a start time, a current time and the step count at that
 * time, and can be parcelled for passing between components. writeToParcel and the Parcel
 * constructor share one fixed field order. Instances sort by currAnchorTime through compareTo.
 */
package com.minofen.user.step;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class StepAnchor implements Parcelable, Comparable<StepAnchor> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long anchorStartTime;
    public long currAnchorTime;
    public int currAnchorSteps;

    public StepAnchor() {

    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes two longs and then an int. The Parcel constructor must read the same types in the
     * same order, or every later field is misread.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect,
            false, 18830, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }

        dest.writeLong(anchorStartTime);
        dest.writeLong(currAnchorTime);
        dest.writeInt(currAnchorSteps);
    }

    public StepAnchor(Parcel in) {
        anchorStartTime = in.readLong();
        currAnchorTime = in.readLong();
        currAnchorSteps = in.readInt();
    }

    public static final Parcelable.Creator<StepAnchor> CREATOR = new Creator<StepAnchor>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public StepAnchor createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override public StepAnchor[] newArray(int i) {
            return buildArray(i);
        }

        public StepAnchor readFromParcel(Parcel parcel) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 18831, new Class[]{Parcel.class}, StepAnchor.class);
            if (localPatchProxyResult.isSupported) {
                return (StepAnchor)localPatchProxyResult.result;
            }
            return new StepAnchor(parcel);
        }

        public StepAnchor[] buildArray(int i) {
            return new StepAnchor[i];
        }
    };

    /**
     * Orders anchors by currAnchorTime, ascending, and ignores the other fields, so two anchors
     * with equal times compare as 0 even if their steps differ. Long.compare avoids the overflow
     * that a subtraction cast to int could hit; for times 100 and 200 it returns a negative value.
     */
    @Override public int compareTo(StepAnchor other) {
        return Long.compare(currAnchorTime, other.currAnchorTime);
    }
}
