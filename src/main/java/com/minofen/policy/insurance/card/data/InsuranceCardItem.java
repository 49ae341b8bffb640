/*
 * Describes one insurance card and serialises all of it through a Parcel: eleven descriptive
 * strings, then a list of buttons, then an extra-info trio, then a description string.
 * writeToParcel and the Parcel constructor walk the fields in one shared order. The nested
 * InsuranceCardButtonItem and InsuranceCardExtraInfo objects are written through their own
 * writeToParcel and read back through their CREATOR or their class loader.
 * InsuranceCardListSumInfo rebuilds its card list through this class's CREATOR.
 */
package com.minofen.policy.insurance.card.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class InsuranceCardItem implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String cardDefId = "";
    public String cardId = "";
    public String cardsGoodId = "";
    public String cardName = "";
    public String policyId = "";
    public String policyType = "";
    public String cardExtraName = "";
    public String cardNum = "";
    public String cardPrice = "";
    public String backgroundUrl = "";
    public String iconUrl = "";
    public String cardDescription = "";//服务权益描述

    public ArrayList<InsuranceCardButtonItem> buttonList;//底部按钮组
    public InsuranceCardExtraInfo extraInfo;//位于卡名和次数中间的文字信息组

    public InsuranceCardItem(Parcel in) {
        cardDefId = in.readString();
        cardId = in.readString();
        cardsGoodId = in.readString();
        cardName = in.readString();
        policyId = in.readString();
        policyType = in.readString();
        cardExtraName = in.readString();
        cardNum = in.readString();
        cardPrice = in.readString();
        backgroundUrl = in.readString();
        iconUrl = in.readString();

        // createTypedArrayList returns null when a null list was written, so buttonList can be
        // null after unparcelling; the button CREATOR builds each element.
        buttonList = in.createTypedArrayList(InsuranceCardButtonItem.CREATOR);
        // writeParcelable stores the class name before the content, and this class loader resolves
        // that name; a null extraInfo round-trips as null.
        extraInfo = in.readParcelable(InsuranceCardExtraInfo.class.getClassLoader());
        // Read last to match writeToParcel, where it follows the nested objects even though it is
        // declared with the other strings; moving it on only one side misaligns every read after
        // it.
        cardDescription = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11154,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        dest.writeString(cardDefId);
        dest.writeString(cardId);
        dest.writeString(cardsGoodId);
        dest.writeString(cardName);
        dest.writeString(policyId);
        dest.writeString(policyType);
        dest.writeString(cardExtraName);
        dest.writeString(cardNum);
        dest.writeString(cardPrice);
        dest.writeString(backgroundUrl);
        dest.writeString(iconUrl);

        dest.writeTypedList(buttonList);
        dest.writeParcelable(extraInfo, flags);
        dest.writeString(cardDescription);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<InsuranceCardItem> CREATOR = new Parcelable.Creator<InsuranceCardItem>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public com.minofen.policy.insurance.card.data.InsuranceCardItem createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11155,
                    new Class[]{Parcel.class}, InsuranceCardItem.class);
            if (result.isSupported) {
                return (com.minofen.policy.insurance.card.data.InsuranceCardItem) result.result;
            }
            return new InsuranceCardItem(source);
        }

        @Override
        public com.minofen.policy.insurance.card.data.InsuranceCardItem[] newArray(int size) {
            return new InsuranceCardItem[size];
        }
    };
}
