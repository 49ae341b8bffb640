/*
 * Models an insured-guide section response: a result with a type and content holding a title and a
 * list of topics. Each topic has CMS identifiers, a selection flag, a detail link, an article
 * count and its own article list. The nested result is written as one Java-serialized object after
 * SortNewsInsuranceResponse's fields, and the Parcel constructor reads them back in the same
 * order. CREATOR uses that constructor unless a patch handles the call.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 投保指南
 */
public class ZXInsuredGuideResponse extends SortNewsInsuranceResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ZXInsuredGuideResult result;

    public class ZXInsuredGuideResult implements Serializable {
        public String type;
        public ZXInsuredGuideContent content;

    }

    public class ZXInsuredGuideContent implements Serializable {
        public String title;
        public ArrayList<ZXInsuredGuideTopic> topicList;
    }

    public class ZXInsuredGuideTopic implements Serializable {
        public String code;//cms code
        public String tbName;//类型
        /**
         * This flag is part of the serialized topic, so a selection state set before parcelling is
         * restored with it on the other side.
         */
        public boolean isSelected = false;//是否选中状态
        public String detailUrl;//查看更多 跳转的URL
        public ArrayList<ZXInsuredGuideArticle> articleList; //文章列表
        /**
         * topicId and articleNum are boxed Longs and may be null. Unboxing them without a check
         * throws NullPointerException.
         */
        public Long topicId;
        public Long articleNum;
    }

    public class ZXInsuredGuideArticle implements Serializable {
        public String title;
        public String articleId;
        public String articleUrl;
        public String articleType;//文章类型
        public Long palyNum;
    }

    public ZXInsuredGuideResponse() {

    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 5210,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        super.writeToParcel(out, flags);
        // Java serialization copies the whole topic and article graph, so changes made to the
        // received copy do not reach this instance.
        out.writeSerializable(result);
    }

    public ZXInsuredGuideResponse(Parcel in) {
        super(in);
        // The cast restores the static type that readSerializable loses. The base fields are read
        // first, matching the write order.
        this.result = (ZXInsuredGuideResult) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ZXInsuredGuideResponse> CREATOR = new Parcelable.Creator<ZXInsuredGuideResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;//zixun patch


        @Override
        public ZXInsuredGuideResponse createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5211, new Class[]{Parcel.class}, ZXInsuredGuideResponse.class);
            if (proxyResult.isSupported) {
                return (ZXInsuredGuideResponse) proxyResult.result;
            } else {
                return new ZXInsuredGuideResponse(source);
            }
        }

        @Override
        public ZXInsuredGuideResponse[] newArray(int size) {
            return new ZXInsuredGuideResponse[size];
        }
    };
}
