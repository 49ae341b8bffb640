/*
 * Carries a key/value pair of strings through an Android Parcel. The constructor reads keyName and
 * then value, and writeToParcel writes them in that same order, so the two must change together.
 * readFromParcel and writeToParcel first ask the Robust PatchProxy whether a patch handles the
 * call, and if so they return its result.
 */
package com.minofen.policy.claim.data.material;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ShowList implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String keyName;
    public String value;

    public ShowList(Parcel in) {
        keyName = in.readString();
        value = in.readString();
    }

    /**
     * The framework calls these two methods, which pass the work to the public helpers below. Only
     * the read path has a patch check.
     */
    public static final Creator<ShowList> CREATOR = new Creator<ShowList>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ShowList createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        @Override
        public ShowList[] newArray(int size) {
            return newShowListArray(size);
        }

        public ShowList readFromParcel(Parcel in) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { in }, this, changeQuickRedirect, false, 9749, new Class[] { Parcel.class }, ShowList.class);
            if (patchProxyResult.isSupported) {
                return (ShowList) patchProxyResult.result;
            }
            return new ShowList(in);
        }

        public ShowList[] newShowListArray(int size) {
            return new ShowList[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[] { dest, new Integer(flags) }, this, changeQuickRedirect, false, 9748, new Class[] { Parcel.class, Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(keyName);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, only two strings.
        return 0;
    }

}
