/*
 * Models a must-know section response: a result with a type and content holding a title and a list
 * of tool entries. Each entry has CMS identifiers, two image links, a detail link and an update
 * time. The nested result travels through a Parcel as one Java-serialized object written after
 * SortNewsInsuranceResponse's fields, and the Parcel constructor reads both back in that order.
 * CREATOR uses that constructor unless a patch handles the call.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;

public class ZXInsuranceMustKnowResponse extends SortNewsInsuranceResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ZXInsuranceMustKnowResult result;

    public class ZXInsuranceMustKnowResult implements Serializable {
        public String type;
        public ZXInsuranceMustKnowContent content;

    }

    public class ZXInsuranceMustKnowContent implements Serializable {
        public String title;
        /**
         * The tool entries are serialized together with result, so any element type used here must
         * stay Serializable.
         */
        public ArrayList<ZXInsuranceMustKnowItem> toolList;

    }

    public class ZXInsuranceMustKnowItem implements Serializable {
        public String tbName; //类型
        public String code; //cms的code
        public Long topicId;
        /**
         * Starts at 0 for instances built with new, unlike topicId, which starts as null.
         */
        public Long updateTime = 0l;
        public String imageUrl; //图片地址
        public String imageUrl2; //图片地址
        public String detailUrl;

    }

    public ZXInsuranceMustKnowResponse() {

    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 5208,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        super.writeToParcel(out, flags);
        // A null result is written and read back as null. Otherwise the whole nested graph is
        // copied, so the unparcelled object shares no references with this one.
        out.writeSerializable(result);
    }


    public ZXInsuranceMustKnowResponse(Parcel in) {
        super(in);
        // Base fields come first through super(in), then the serialized result, mirroring
        // writeToParcel.
        this.result = (ZXInsuranceMustKnowResult) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ZXInsuranceMustKnowResponse> CREATOR = new Parcelable.Creator<ZXInsuranceMustKnowResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;//zixun patch

        @Override
        public ZXInsuranceMustKnowResponse createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5209, new Class[]{Parcel.class}, ZXInsuranceMustKnowResponse.class);
            if (proxyResult.isSupported) {
                return (ZXInsuranceMustKnowResponse) proxyResult.result;
            } else {
                return new ZXInsuranceMustKnowResponse(source);
            }
        }

        @Override
        public ZXInsuranceMustKnowResponse[] newArray(int size) {
            return new ZXInsuranceMustKnowResponse[size];
        }
    };
}
