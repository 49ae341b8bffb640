/*
 * Paged list response holding the total page count, page size, current page and a claim record
 * count as strings, plus the TuiyunApplyItem entries for the page. The Parcel constructor and
 * writeToParcel handle these five values in the same order. The list comes last, and
 * TuiyunApplyItem.CREATOR rebuilds its items. Both writeToParcel methods and both creators first
 * defer to a hot patch through PatchProxy.
 */
package com.minofen.policy.claim.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.List;

public class TuiyunListInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Paging values are kept as strings such as "3"; any arithmetic on them needs a parse
     * somewhere else.
     */
    public String totalPage;
    public String pageSize;
    public String currPage;
    public String claimRecordNum;
    public List<TuiyunApplyItem> applyList;

    public TuiyunListInfo() {
    }

    public TuiyunListInfo(Parcel in) {
        totalPage = in.readString();
        pageSize = in.readString();
        currPage = in.readString();
        claimRecordNum = in.readString();
        // Although applyList is declared as a List, this yields an ArrayList, or null when a null
        // list was written.
        applyList = in.createTypedArrayList(TuiyunApplyItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a hot patch reports support, nothing below is written.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9720, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(totalPage);
        dest.writeString(pageSize);
        dest.writeString(currPage);
        dest.writeString(claimRecordNum);
        // writeTypedList accepts any List implementation and writes the size, then each item's own
        // fields.
        dest.writeTypedList(applyList);
    }

    public static final Parcelable.Creator<TuiyunListInfo> CREATOR = new Parcelable.Creator<TuiyunListInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public TuiyunListInfo createFromParcel(Parcel source) {
            // A supported patch result is returned instead of reading from the parcel.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 9721, new Class[]{Parcel.class}, TuiyunListInfo.class);
            if (proxy.isSupported) {
                return (TuiyunListInfo) proxy.result;
            }
            return new TuiyunListInfo(source);
        }

        @Override
        public TuiyunListInfo[] newArray(int size) {
            return new TuiyunListInfo[size];
        }
    };


    /**
     * One application entry on the page: policy id, policy number and an extra detail string.
     */
    public static class TuiyunApplyItem implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String policyId;
        public String policyNo;
        public String extraInfoDetail;

        public TuiyunApplyItem() {
        }

        /**
         * Reads policyId, policyNo, extraInfoDetail in the order writeToParcel writes them.
         */
        public TuiyunApplyItem(Parcel in) {
            policyId = in.readString();
            policyNo = in.readString();
            extraInfoDetail = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A supported hot patch replaces this write entirely.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9722, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(policyId);
            dest.writeString(policyNo);
            dest.writeString(extraInfoDetail);
        }

        public static final Parcelable.Creator<TuiyunApplyItem> CREATOR = new Parcelable.Creator<TuiyunApplyItem>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public TuiyunApplyItem createFromParcel(Parcel source) {
                // A supported patch result is returned instead of reading from the parcel.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 9723, new Class[]{Parcel.class}, TuiyunApplyItem.class);
                if (proxy.isSupported) {
                    return (TuiyunApplyItem) proxy.result;
                }
                return new TuiyunApplyItem(source);
            }

            @Override
            public TuiyunApplyItem[] newArray(int size) {
                return new TuiyunApplyItem[size];
            }
        };
    }
}
