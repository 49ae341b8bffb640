/*
 * Holds one page of news list results: paging counters, flags for the previous and next pages, and
 * the list of NewsListItemResult items. writeToParcel writes five ints, two flag bytes and then
 * the list, and the Parcel constructor reads them back in that order. The list goes through
 * Parcel.writeList, which writes each item as a Serializable, so each item's own writeObject and
 * readObject run. Robust's PatchProxy may take over writeToParcel and createTyped when a patch
 * supports them.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

//数据详情
public class NewsListResult implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    //是否有下一页
    public boolean                                hasNextPage;
    public boolean                                hasPreviousPage;
    //当前页
    public int                                    pageNum;
    //当前页的数量
    public int                                    size;
    //总数
    public int                                    total;
    //总的页数
    public int                                    pages;
    //每页的数量
    public int                                    pageSize;
    //列表
    public ArrayList<NewsListItemResult>          list;

    public static final Parcelable.Creator<NewsListResult> CREATOR = new Parcelable.Creator() {

        public static ChangeQuickRedirect changeQuickRedirect;

        public NewsListResult createTyped(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 5169,
                    new Class[]{Parcel.class}, NewsListResult.class);
            if (proxyResult.isSupported) {
                return (NewsListResult) proxyResult.result;
            }
            return new NewsListResult(in);
        }

        public NewsListResult[] newTypedArray(int size) {
            return new NewsListResult[size];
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5168,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The ints go in pageNum, pageSize, size, total, pages order, not the declaration order.
        // The constructor must match this order.
        dest.writeInt(this.pageNum);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.size);
        dest.writeInt(this.total);
        dest.writeInt(this.pages);
        // Each boolean goes as one byte, 1 for true and 0 for false. The constructor treats any
        // nonzero byte as true.
        dest.writeByte((byte) (this.hasPreviousPage ? 1 : 0));
        dest.writeByte((byte) (this.hasNextPage ? 1 : 0));
        dest.writeList(this.list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public NewsListResult() {
    }

    public NewsListResult(Parcel in) {
        this.pageNum = in.readInt();
        this.pageSize = in.readInt();
        this.size = in.readInt();
        this.total = in.readInt();
        this.pages = in.readInt();
        this.hasPreviousPage = in.readByte() != 0;
        this.hasNextPage = in.readByte() != 0;
        // readList appends into an existing list, so the list is created here first. A list
        // written as null comes back as an empty list, not null.
        this.list = new ArrayList<>();
        in.readList(this.list, NewsListItemResult.class.getClassLoader());
    }

}
