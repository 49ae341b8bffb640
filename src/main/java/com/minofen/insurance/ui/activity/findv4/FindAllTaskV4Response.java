/*
 * Carries a list of task entries as a network response that can be passed between Android
 * components in a Parcel. The outer response writes its ResponseBase fields and then the rows list
 * as a typed list. Its Parcel constructor reads them back in the same order, building each row
 * through TaskInfoV4.CREATOR. Each TaskInfoV4 writes its base fields and then eleven fields in a
 * fixed order, which its Parcel constructor mirrors. Each writeToParcel and readFromParcel first
 * asks PatchProxy whether a patch replaces it, and returns the patched result if so.
 */
package com.minofen.insurance.ui.activity.findv4;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class FindAllTaskV4Response extends ResponseBase {
    /**
     * Patch redirect slot that PatchProxy.proxy reads in the methods of this class; each nested
     * and anonymous class keeps its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null: writeTypedList then writes a -1 length, and createTypedArrayList reads that
     * back as null rather than an empty list.
     */
    public ArrayList<TaskInfoV4> rows;
    /**
     * Rebuilds responses for Parcelable consumers. Both interface methods delegate to helper
     * methods, so the read path can be replaced by a patch.
     */
    public static final Parcelable.Creator<FindAllTaskV4Response> CREATOR = new Parcelable.Creator<FindAllTaskV4Response>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FindAllTaskV4Response createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public FindAllTaskV4Response[] newArray(int size) {
            return newTaskArray(size);
        }

        public FindAllTaskV4Response readFromParcel(Parcel source) {
            // If a patch claims this method, its returned object is used as is and the Parcel
            // constructor is skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 8058,
                    new Class[]{Parcel.class}, FindAllTaskV4Response.class);
            if (result.isSupported) {
                return (FindAllTaskV4Response) result.result;
            } else {
                return new FindAllTaskV4Response(source);
            }
        }

        public FindAllTaskV4Response[] newTaskArray(int size) {
            return new FindAllTaskV4Response[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported patch has already handled the parcel, so nothing more is written here.
        if (PatchProxy.proxy(new Object[] { dest, new Integer(flags) }, this, changeQuickRedirect, false, 8057,
                new Class[] { Parcel.class, int.class }, Void.TYPE).isSupported) {
            return;
        }
        // Base fields go first because the Parcel constructor calls super(source) before it reads
        // rows; swapping the order would misread both.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.rows);
    }

    /**
     * Leaves rows null until a caller assigns it.
     */
    public FindAllTaskV4Response() {
    }

    public FindAllTaskV4Response(Parcel source) {
        super(source);
        this.rows = source.createTypedArrayList(TaskInfoV4.CREATOR);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * One task entry. It extends ResponseBase, so each row parcels the base fields before its own.
     */
    public static class TaskInfoV4 extends ResponseBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;
        public String code;
        public String buttonText;
        public String titleDesc;
        public String point;
        public String experience;
        public String taskStatus;
        public String taskCoverUrl;
        /**
         * The only int field. It is written with writeInt and read with readInt, so its slot must
         * match in both methods.
         */
        public int    percentage;
        public String opLink;
        public String isNewTask;

        public static final Parcelable.Creator<TaskInfoV4> CREATOR = new Parcelable.Creator<TaskInfoV4>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public TaskInfoV4 createFromParcel(Parcel source) {
                return readFromParcel(source);
            }

            @Override
            public TaskInfoV4[] newArray(int size) {
                return newTaskArray(size);
            }

            public TaskInfoV4 readFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 8060,
                        new Class[]{Parcel.class}, TaskInfoV4.class);
                if (result.isSupported) {
                    return (TaskInfoV4) result.result;
                } else {
                    return new TaskInfoV4(source);
                }
            }

            public TaskInfoV4[] newTaskArray(int size) {
                return new TaskInfoV4[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[] { dest, new Integer(flags) }, this, changeQuickRedirect, false,
                    8059, new Class[] { Parcel.class, int.class }, Void.TYPE).isSupported) {
                return;
            }
            // Write order is base fields, eight strings from name to taskCoverUrl, percentage,
            // then opLink and isNewTask. The Parcel constructor reads in exactly this order, so a
            // new field must be added at the same position in both.
            super.writeToParcel(dest, flags);
            dest.writeString(this.name);
            dest.writeString(this.code);
            dest.writeString(this.buttonText);
            dest.writeString(this.titleDesc);
            dest.writeString(point);
            dest.writeString(experience);
            dest.writeString(taskStatus);
            dest.writeString(taskCoverUrl);
            dest.writeInt(percentage);
            dest.writeString(opLink);
            dest.writeString(isNewTask);
        }

        public TaskInfoV4() {
        }

        /**
         * Reads in the order writeToParcel writes; strings written as null come back as null.
         */
        public TaskInfoV4(Parcel source) {
            super(source);
            this.name = source.readString();
            this.code = source.readString();
            this.buttonText = source.readString();
            this.titleDesc = source.readString();
            this.point = source.readString();
            this.experience = source.readString();
            this.taskStatus = source.readString();
            this.taskCoverUrl = source.readString();
            this.percentage = source.readInt();
            this.opLink = source.readString();
            this.isNewTask=source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

}
