/*
 * Groups the data for one list page (an article page, a list of topics and a banner list) and
 * moves it across a Parcel. writeToParcel and the Parcel constructor share one fixed order. The
 * constructor rebuilds the banner list as a ZXBannerList from the plain list that the parcel
 * yields. CREATOR uses that constructor unless a patch handles the call.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ZXListDto implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declared first but written last; writeToParcel fixes the order in the parcel.
     */
    public ZXBannerList bannerArticleList;
    public ZXWenZhangDto pageArticle;
    public List<ZXZhuanTiDto> appTopicList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5214,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // pageArticle first, then the topic list, then the banner list. The Parcel constructor reads
        // them in this order.
        dest.writeParcelable(this.pageArticle, flags);
        dest.writeTypedList(this.appTopicList);
        dest.writeTypedList(this.bannerArticleList);
    }

    public ZXListDto() {
    }

    public ZXListDto(Parcel in) {
        // The class loader of ZXWenZhangDto is passed so the parcelled article page can be
        // resolved. A null pageArticle reads back as null.
        this.pageArticle = in.readParcelable(ZXWenZhangDto.class.getClassLoader());
        this.appTopicList = in.createTypedArrayList(ZXZhuanTiDto.CREATOR);
        // The banners come back as a plain list of ZXwenZhangNeiRongDto built by that type's
        // CREATOR, so they are copied into a new ZXBannerList.
        List<ZXwenZhangNeiRongDto> banners = in.createTypedArrayList(ZXwenZhangNeiRongDto.CREATOR);
        // A null list written by writeTypedList reads back as null. In that case the field stays
        // null instead of holding an empty ZXBannerList.
        if (banners != null) {
            this.bannerArticleList = new ZXBannerList();
            this.bannerArticleList.addAll(banners);
        }
    }

    public static final Parcelable.Creator<ZXListDto> CREATOR = new Parcelable.Creator<ZXListDto>() {

        public static ChangeQuickRedirect changeQuickRedirect;//zixun patch


        @Override
        public ZXListDto createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5215, new Class[]{Parcel.class}, ZXListDto.class);
            if (proxyResult.isSupported) {
                return (ZXListDto) proxyResult.result;
            } else {
                return new ZXListDto(source);
            }
        }

        @Override
        public ZXListDto[] newArray(int size) {
            return new ZXListDto[size];
        }
    };
}
