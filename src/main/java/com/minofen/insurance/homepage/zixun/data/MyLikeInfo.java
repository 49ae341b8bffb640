/*
 * Parcelable record for a liked article, holding a data id, article id, title, cover image, detail
 * scheme, H5 link and creation time. writeToParcel writes one long, then five strings, then one
 * more long, and the Parcel constructor, called through CREATOR, reads them in the same order.
 * Both paths first check the PatchProxy hook.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MyLikeInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 数据id
     */
    public long dataId;
    /**
     * 文章id
     */
    public String articleId;
    /**
     * 标题
     */
    public String title;
    /**
     * 封面图
     */
    public String coverImage;
    /**
     * 详情scheme
     */
    public String detailUrl;
    /**
     * 链接地址
     */
    public String articleH5Url;
    /**
     * 创建时间
     */
    public long gmtCreated;

    public static final Creator<MyLikeInfo> CREATOR = new Creator<MyLikeInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MyLikeInfo createFromParcel(Parcel parcel) {
            // A supported hook result is returned directly, and no field is read from the Parcel.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 5151,
                    new Class[]{Parcel.class}, MyLikeInfo.class);
            if (result.isSupported) {
                return (MyLikeInfo) result.result;
            }
            return new MyLikeInfo(parcel);
        }

        @Override
        public MyLikeInfo[] newArray(int i) {
            return new MyLikeInfo[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If the hook takes over, the method returns before writing any field.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5150,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // Order is dataId, then the five strings articleId, title, coverImage, detailUrl and
        // articleH5Url, then gmtCreated. The two longs sit at both ends, so moving a string across
        // them would break how every later value is read.
        dest.writeLong(dataId);
        dest.writeString(articleId);
        dest.writeString(title);
        dest.writeString(coverImage);
        dest.writeString(detailUrl);
        dest.writeString(articleH5Url);
        dest.writeLong(gmtCreated);
    }

    public MyLikeInfo() {
    }

    /**
     * Mirrors writeToParcel field by field; any change to one side must be made on the other. Null
     * strings come back as null.
     */
    public MyLikeInfo(Parcel in) {
        this.dataId = in.readLong();
        this.articleId = in.readString();
        this.title = in.readString();
        this.coverImage = in.readString();
        this.detailUrl = in.readString();
        this.articleH5Url = in.readString();
        this.gmtCreated = in.readLong();
    }
}
