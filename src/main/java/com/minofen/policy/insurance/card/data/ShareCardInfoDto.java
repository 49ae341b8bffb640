/*
 * Holds the data for sharing a card on top of the fields of ResponseBase: a title, a picture, a
 * description, a receive URL and an operation number. writeToParcel appends these five strings
 * after the base fields, and the Parcel constructor reads them back in the same order after
 * super(in). Both writeToParcel and createFromParcel check the Robust patch proxy first and return
 * the patched result when it reports support.
 */
package com.minofen.policy.insurance.card.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class ShareCardInfoDto extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String shareTitle; // 分享标题
    public String sharePic; // 分享图片
    public String shareDesc; // 分享描述
    public String receiveUrl; // 分享后的地址
    public String operationNo; // 令牌号

    @Override
    public void writeToParcel(Parcel dest, int parcelableFlags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(parcelableFlags)}, this, changeQuickRedirect, false, 11158,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // The base fields must lead because the Parcel constructor reads super(in) first; the five
        // strings after it must keep this order to match.
        super.writeToParcel(dest, parcelableFlags);
        dest.writeString(shareTitle);
        dest.writeString(sharePic);
        dest.writeString(shareDesc);
        dest.writeString(receiveUrl);
        dest.writeString(operationNo);
    }

    /**
     * Leaves every field of this class null until it is assigned directly, since none has a
     * default.
     */
    public ShareCardInfoDto() {
    }

    public static final Parcelable.Creator<ShareCardInfoDto> CREATOR = new Parcelable.Creator<ShareCardInfoDto>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public com.minofen.policy.insurance.card.data.ShareCardInfoDto createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11159,
                    new Class[]{Parcel.class}, ShareCardInfoDto.class);
            if (result.isSupported) {
                return (com.minofen.policy.insurance.card.data.ShareCardInfoDto) result.result;
            }
            return new ShareCardInfoDto(source);
        }

        @Override
        public com.minofen.policy.insurance.card.data.ShareCardInfoDto[] newArray(int size) {
            return new ShareCardInfoDto[size];
        }
    };

    public ShareCardInfoDto(Parcel in) {
        super(in);
        shareTitle = in.readString();
        sharePic = in.readString();
        shareDesc = in.readString();
        receiveUrl = in.readString();
        operationNo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
