/*
 * Models a classroom section response: a result with a type string and a content block holding a
 * title, a detail link and a list of video items. The whole nested result is parcelled as one
 * Java-serialized object, after the fields written by SortNewsInsuranceResponse. The Parcel
 * constructor reads the base fields and then that object, in the same order. CREATOR rebuilds
 * instances through that constructor unless a patch handles the call.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;

public class ZXInsuranceClassroomResponse extends SortNewsInsuranceResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ZXInsuranceClassroomResult result;

    /**
     * Each nested class implements Serializable because writeSerializable serializes the whole
     * object graph below result. A new field whose type is not serializable would make parcelling
     * fail.
     */
    public class ZXInsuranceClassroomResult implements Serializable {
        public String type;
        public ZXInsuranceClassroomContent content;

    }

    public class ZXInsuranceClassroomContent implements Serializable {
        public String detailUrl;
        public String title;
        public ArrayList<ZXInsuranceClassroomVideoItem> videoList;
    }

    public class ZXInsuranceClassroomVideoItem implements Serializable {
        public String code;
        public String tbName;
        public String title;
        public String articleUrl;
        public String articleType;
        public String articleId;
        /**
         * The counters and times use boxed Long, so each can hold null. Unboxing a null one throws
         * NullPointerException.
         */
        public Long playNum;
        public String coverImage;
        public String coverImageBack;
        public Long articleNum;
        public Long updateTime;
        public Long topicId;

    }

    public ZXInsuranceClassroomResponse() {

    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 5202,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        super.writeToParcel(out, flags);
        // writeSerializable writes the result with Java serialization. A null result is written as
        // null and read back as null.
        out.writeSerializable(result);
    }

    public ZXInsuranceClassroomResponse(Parcel in) {
        super(in);
        // readSerializable returns a plain Serializable, so the value is cast back to the result
        // type that writeToParcel wrote.
        this.result = (ZXInsuranceClassroomResult) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ZXInsuranceClassroomResponse> CREATOR = new Parcelable.Creator<ZXInsuranceClassroomResponse>() {

        public static ChangeQuickRedirect changeQuickRedirect;//zixun patch

        @Override
        public ZXInsuranceClassroomResponse createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5203, new Class[]{Parcel.class}, ZXInsuranceClassroomResponse.class);
            if (proxyResult.isSupported) {
                return (ZXInsuranceClassroomResponse) proxyResult.result;
            } else {
                return new ZXInsuranceClassroomResponse(source);
            }
        }

        @Override
        public ZXInsuranceClassroomResponse[] newArray(int size) {
            return new ZXInsuranceClassroomResponse[size];
        }
    };
}
