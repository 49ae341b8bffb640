/*
 * Carries one page of cards on top of ResponseBase: paging values, filter values, a total count
 * and the card list, held as strings and InsuranceCardItem objects. It crosses a Parcel with the
 * base fields first, then six strings, then the typed card list, and the Parcel constructor reads
 * them back in that order. Both writeToParcel and CREATOR.createFromParcel yield to a Robust hot
 * patch when one is present.
 */
package com.minofen.policy.insurance.card.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class InsuranceCardListSumInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String totalPage = "";
    public String pageSize = "";
    public String currPage = "";
    public String cardStatus = "";
    public String cardListType = "";
    /**
     * Unlike the fields above, this one has no empty default, so it stays null when the object is
     * built with the no-argument constructor and nothing assigns it.
     */
    public String totalCardNum;
    public ArrayList<InsuranceCardItem> cardList;

    @Override
    public void writeToParcel(Parcel dest, int parcelableFlags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(parcelableFlags)}, this, changeQuickRedirect, false, 11156,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        super.writeToParcel(dest, parcelableFlags);
        dest.writeString(totalPage);
        dest.writeString(pageSize);
        dest.writeString(currPage);
        dest.writeString(cardStatus);
        dest.writeString(cardListType);
        dest.writeString(totalCardNum);
        // Each card is written by its own writeToParcel without a class name, so the reader must
        // use InsuranceCardItem.CREATOR; a null list is written as a marker and read back as null.
        dest.writeTypedList(cardList);
    }

    public static final Parcelable.Creator<InsuranceCardListSumInfo> CREATOR = new Parcelable.Creator<InsuranceCardListSumInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public com.minofen.policy.insurance.card.data.InsuranceCardListSumInfo createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11157,
                    new Class[]{Parcel.class}, InsuranceCardListSumInfo.class);
            if (result.isSupported) {
                return (com.minofen.policy.insurance.card.data.InsuranceCardListSumInfo) result.result;
            }
            return new InsuranceCardListSumInfo(source);
        }

        @Override
        public com.minofen.policy.insurance.card.data.InsuranceCardListSumInfo[] newArray(int size) {
            return new InsuranceCardListSumInfo[size];
        }
    };

    public InsuranceCardListSumInfo(Parcel in) {
        super(in);
        totalPage = in.readString();
        pageSize = in.readString();
        currPage = in.readString();
        cardStatus = in.readString();
        cardListType = in.readString();
        totalCardNum = in.readString();
        cardList = in.createTypedArrayList(InsuranceCardItem.CREATOR);
    }

    public InsuranceCardListSumInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
