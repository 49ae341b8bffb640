/*
 * Holds one PK topic with two options, their names and values, point counts, validity strings and
 * the user's current selection, and moves it across a Parcel field by field. A Parcel has no field
 * names, so writeToParcel and the Parcel constructor must list the fields in the same order and
 * with the same types. CREATOR builds instances through that constructor. writeToParcel and
 * createTyped first offer the call to Robust's PatchProxy, and return the patched result when a
 * patch supports it.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MyPkInfo implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    public long topicId;
    public String topicName;
    public String topicContent;
    public String topicDetailUrl;
    public long dataId;

    public String optionA;
    public String optionNameA;
    public String optionB;
    public String optionNameB;
    public int optionValueA;
    public int optionValueB;
    public int userCount;

    public String gmtValidityStart;

    public String gmtValidityEnd;

    public int costPoint;
    public int totalPoint;
    public int sharePoint;


    public String status;
    //是否开启悬赏
    public String isOpenReward;

    public String currentSelect;
    public MyPkInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5160,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // topicId goes before id here, unlike the declaration order. The constructor reads them in
        // the same swapped order, so the two lists must change together.
        dest.writeLong(this.topicId);
        dest.writeLong(this.id);
        dest.writeString(this.topicName);
        dest.writeString(this.topicContent);
        dest.writeLong(this.dataId);
        dest.writeString(this.status);
        dest.writeString(this.topicDetailUrl);
        dest.writeString(this.optionA);
        dest.writeString(this.optionB);
        dest.writeString(this.optionNameA);
        dest.writeString(this.optionNameB);
        dest.writeInt(this.optionValueA);
        dest.writeInt(this.optionValueB);
        dest.writeInt(this.totalPoint);
        dest.writeInt(this.userCount);
        dest.writeInt(this.sharePoint);
        dest.writeString(this.gmtValidityStart);
        dest.writeString(this.gmtValidityEnd);
        dest.writeInt(this.costPoint);
        dest.writeString(this.isOpenReward);
        dest.writeString(this.currentSelect);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. For example, moving optionValueA
     * after optionValueB in only one place would swap the two counts. Changing one readInt to
     * readLong would shift every later field.
     */
    public MyPkInfo(Parcel in) {
        this.topicId = in.readLong();
        this.id = in.readLong();
        this.topicName = in.readString();
        this.topicContent = in.readString();
        this.dataId = in.readLong();
        this.status = in.readString();
        this.topicDetailUrl = in.readString();
        this.optionA = in.readString();
        this.optionB = in.readString();
        this.optionNameA = in.readString();
        this.optionNameB = in.readString();
        this.optionValueA = in.readInt();
        this.optionValueB = in.readInt();
        this.totalPoint = in.readInt();
        this.userCount = in.readInt();
        this.sharePoint = in.readInt();
        this.gmtValidityStart = in.readString();
        this.gmtValidityEnd = in.readString();
        this.costPoint = in.readInt();
        this.isOpenReward = in.readString();
        this.currentSelect = in.readString();
    }

    /**
     * createFromParcel delegates to createTyped, which builds the object through the Parcel
     * constructor unless a patch supplies the instance. newArray returns a typed MyPkInfo array of
     * the requested size.
     */
    public static final Parcelable.Creator<MyPkInfo> CREATOR = new Parcelable.Creator() {

        public static ChangeQuickRedirect changeQuickRedirect;

        public MyPkInfo createTyped(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 5161,
                    new Class[]{Parcel.class}, MyPkInfo.class);
            if (proxyResult.isSupported) {
                return (MyPkInfo) proxyResult.result;
            }
            return new MyPkInfo(in);
        }

        public MyPkInfo[] newTypedArray(int size) {
            return new MyPkInfo[size];
        }

        @Override
        public Object createFromParcel(Parcel in) {
            return createTyped(in);
        }

        @Override
        public Object[] newArray(int size) {
            return newTypedArray(size);
        }
    };
}
