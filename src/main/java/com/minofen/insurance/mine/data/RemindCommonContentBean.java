/*
 * Describes one styled piece of reminder content: font size and color, descriptive text, key,
 * value and name fields, a link, a color and a status, progress texts, and a nested list of
 * further entries of this same type. Twelve instance fields are parcelled in one sequence that the
 * Parcel constructor repeats. Several fields are declared below CREATOR, but the parcel order
 * comes from writeToParcel, not from where fields are declared.
 */
package com.minofen.insurance.mine.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class RemindCommonContentBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int fontSize;
    public String fontColor;

    public RemindCommonContentBean(Parcel in) {
        fontSize = in.readInt();
        fontColor = in.readString();
        desc = in.readString();
        // The nested list reuses this class's own CREATOR, so each nested level is read
        // recursively with the same layout; a null list at any level reads back as null.
        speacialDesc = in.createTypedArrayList(CREATOR);
        key = in.readString();
        value = in.readString();
        name = in.readString();
        goToUrl = in.readString();
        color = in.readString();
        status = in.readString();
        progressName = in.readString();
        progressDesc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5572, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeInt(this.fontSize);
        dest.writeString(this.fontColor);
        dest.writeString(this.desc);
        // Written fourth, between desc and key, which is where the constructor reads it; each
        // nested entry writes its own full field sequence inside this slot.
        dest.writeTypedList(this.speacialDesc);
        dest.writeString(this.key);
        dest.writeString(this.value);
        dest.writeString(this.name);
        dest.writeString(this.goToUrl);
        dest.writeString(this.color);
        dest.writeString(this.status);
        dest.writeString(this.progressName);
        dest.writeString(this.progressDesc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public RemindCommonContentBean() {

    }

    public static final Parcelable.Creator<RemindCommonContentBean> CREATOR = new Creator<RemindCommonContentBean>() {

        @Override
        public RemindCommonContentBean[] newArray(int size) {
            return new RemindCommonContentBean[size];
        }

        @Override
        public RemindCommonContentBean createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5573, new Class[]{Parcel.class}, RemindCommonContentBean.class);
            if (proxyResult.isSupported) {
                return (RemindCommonContentBean) proxyResult.result;
            }
            return new RemindCommonContentBean(source);
        }
    };

    public String desc;
    /**
     * Each element is a whole RemindCommonContentBean and can hold its own speacialDesc list in
     * turn.
     */
    public ArrayList<RemindCommonContentBean> speacialDesc;

    public String key;
    public String value;

    public String name;
    public String goToUrl;

    public String color;
    public String status;
    public String progressName;
    public String progressDesc;
}
