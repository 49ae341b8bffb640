/*
 * Response carrying a list of claim-related articles. writeToParcel writes the base response
 * fields through super first, then the article list with writeList. The Parcel constructor reads
 * them back in that same order. The articles are Serializable rather than Parcelable, so writeList
 * stores each one in serialized form.
 */
package com.minofen.policy.claim.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * desc: 查询理赔相关文章的 response
 */

public class ClaimArticleResponse extends ResponseBase {

    public ArrayList<ClaimArticle> result;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must follow super.writeToParcel, because the Parcel constructor reads the base fields
        // before the list.
        dest.writeList(this.result);
    }

    public ClaimArticleResponse() {
    }

    public ClaimArticleResponse(Parcel in) {
        super(in);
        // readList fills an existing list, so an empty one is created first; after unparceling,
        // result is never null.
        this.result = new ArrayList<ClaimArticle>();
        in.readList(this.result, ClaimArticle.class.getClassLoader());
    }

    public static final Parcelable.Creator<ClaimArticleResponse> CREATOR = new Parcelable.Creator<ClaimArticleResponse>() {
        @Override
        public ClaimArticleResponse createFromParcel(Parcel source) {
            return new ClaimArticleResponse(source);
        }

        @Override
        public ClaimArticleResponse[] newArray(int size) {
            return new ClaimArticleResponse[size];
        }
    };

    /**
     * Non-static inner class whose fields hold the display data for one article.
     */
    public class ClaimArticle implements Serializable {
        public String articleId;//文章id
        public String title;//标题
        public String origin;//来源
        public String viewNum;//浏览量
        public String articleUrl;//文章地址
        public ArrayList<String> coverImageList;//封面图片list
    }

}
