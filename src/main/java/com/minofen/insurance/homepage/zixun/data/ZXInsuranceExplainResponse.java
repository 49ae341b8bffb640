/*
 * Models an insurance explainer section: a result with a type and content holding a title and a
 * list of data items. Each item carries CMS identifiers, a tab colour, a link and its own list of
 * articles. Only result is written, as one Java-serialized object placed after the fields written
 * by SortNewsInsuranceResponse, and the Parcel constructor reads them back in the same order.
 * CREATOR builds instances through that constructor unless a patch handles the call.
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
 * 保险讲解
 */
public class ZXInsuranceExplainResponse extends SortNewsInsuranceResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ZXInsuranceExplanResult result;

    public class ZXInsuranceExplanResult implements Serializable {
        public String type;
        public ZXInsuranceExplanContent content;

    }

    public class ZXInsuranceExplanContent implements Serializable {
        public String title;
        public ArrayList<ZXInsuranceExplanDataItem> dataList;
    }

    /**
     * Each item nests an article list, so serializing result walks two levels of lists. Every
     * class in that chain implements Serializable so the whole chain can be written.
     */
    public class ZXInsuranceExplanDataItem implements Serializable {
        public String title;//title
        public String tbName;//cms tbName
        public String subTbName;
        public String code;//cms code
        public Long topicId;//topic ID
        public String tabColour;//标签颜色
        public String detailUrl;//查看更多 跳转的URL
        public ArrayList<ZXInsuranceExplanArtical> articleList; //文章列表
    }

    public class ZXInsuranceExplanArtical implements Serializable {
        public String title;
        public String articleId;
        public String articleUrl;
        public String articleType;//文章类型
        /**
         * A boxed Long, so it can be null. Unboxing it without a check throws
         * NullPointerException.
         */
        public Long palyNum;
    }

    public ZXInsuranceExplainResponse() {

    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 5206,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        super.writeToParcel(out, flags);
        // The whole result graph is written at once, including every data item and every article,
        // so the parcel grows with the number of articles.
        out.writeSerializable(result);
    }

    public ZXInsuranceExplainResponse(Parcel in) {
        super(in);
        // Reads the base fields first through super(in), then the serialized result, matching the
        // write order.
        this.result = (ZXInsuranceExplanResult) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ZXInsuranceExplainResponse> CREATOR = new Parcelable.Creator<ZXInsuranceExplainResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;//zixun patch


        @Override
        public ZXInsuranceExplainResponse createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5207, new Class[]{Parcel.class}, ZXInsuranceExplainResponse.class);
            if (proxyResult.isSupported) {
                return (ZXInsuranceExplainResponse) proxyResult.result;
            } else {
                return new ZXInsuranceExplainResponse(source);
            }
        }

        @Override
        public ZXInsuranceExplainResponse[] newArray(int size) {
            return new ZXInsuranceExplainResponse[size];
        }
    };
}
