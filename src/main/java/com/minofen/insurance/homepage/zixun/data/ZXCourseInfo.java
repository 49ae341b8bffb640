/*
 * Holds one course entry, with title, cover, lecturer, progress, counts, corner mark, publish time
 * and course type, as a ResponseBase that can travel in an Android Parcel. writeToParcel writes
 * the base part and then fourteen values in a fixed mix of ints, strings and one long. The Parcel
 * constructor reads them back in the same sequence after super(in). courseNum and studyNum are
 * strings while progress and courseType are ints, so each is carried with its own Parcel method.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class ZXCourseInfo extends ResponseBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int id;
    public String title;
    public String coverImage;
    public String status;
    public String lecturerName;
    public String lecturerDescribe;
    public String cornerMark;
    public String detailUrl;
    public String showType;
    public String courseNum;
    public String studyNum;
    public int progress;
    public int courseType;

    public long publicTime;


    public ZXCourseInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If Robust's PatchProxy reports a patch, the patched method handles the write and this
        // body returns at once.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5184, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.coverImage);
        dest.writeString(this.lecturerName);
        dest.writeString(this.lecturerDescribe);
        // progress sits between the lecturer strings and detailUrl, and the constructor reads it
        // at the same point; moving it on either side breaks every later field.
        dest.writeInt(this.progress);
        dest.writeString(this.detailUrl);
        dest.writeString(this.status);
        dest.writeString(this.showType);
        dest.writeString(this.courseNum);
        dest.writeString(this.studyNum);
        dest.writeString(this.cornerMark);
        // publicTime is the only long and courseType the last int, and both are read last in this
        // order.
        dest.writeLong(this.publicTime);
        dest.writeInt(this.courseType);
    }


    public static final Creator<ZXCourseInfo> CREATOR = new Creator<ZXCourseInfo>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        public ZXCourseInfo createFromParcel(Parcel source) {
            // Without a patch, the object is rebuilt by the Parcel constructor.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5185, new Class[]{Parcel.class}, ZXCourseInfo.class);
            if (proxyResult.isSupported) {
                return (ZXCourseInfo) proxyResult.result;
            }
            return new ZXCourseInfo(source);
        }


        public ZXCourseInfo[] newArray(int size) {
            return new ZXCourseInfo[size];
        }
    };


    public ZXCourseInfo(Parcel in) {
        super(in);
        this.id = in.readInt();
        this.title = in.readString();
        this.coverImage = in.readString();
        this.lecturerName = in.readString();
        this.lecturerDescribe = in.readString();
        this.progress = in.readInt();
        this.detailUrl = in.readString();
        this.status = in.readString();
        this.showType = in.readString();
        this.courseNum = in.readString();
        this.studyNum = in.readString();
        this.cornerMark = in.readString();
        this.publicTime = in.readLong();
        this.courseType = in.readInt();
    }
}
