/*
 * Supplies the pages of an endlessly looping banner pager, where each page shows an article's
 * source, title and first cover image, and tapping it logs a view and opens the article's link.
 * setBanners fills the single shared list that getRealCount and getView read from. getItemPosition
 * makes the pager rebuild its pages whenever the data changes.
 */
package com.minofen.insurance.homepage.zixun.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.ZXBannerList;
import com.minofen.insurance.homepage.zixun.data.ZXUserActionBizContent;
import com.minofen.insurance.homepage.zixun.data.ZXwenZhangNeiRongDto;

import com.za.tracker.EventTracker;

public class BannerAdapter extends InfinitePagerAdapter {
    private LayoutInflater inflater = null;
    private Context context;
    private ZXBannerList banners = new ZXBannerList();

    public BannerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Signs the article id with the current time, sends a tracking event tagged with the id, and
     * posts a view action with the same timestamp and signature. A null or empty id does nothing,
     * and the server's reply is ignored.
     */
    public static void recordArticleView(String articleId) {
        if (!TextUtils.isEmpty(articleId)) {
            HomeNewsApi apiClient = new HomeNewsApi();
            long timestamp = System.currentTimeMillis();
            String sigin = apiClient.signArticleAction(articleId, timestamp);
            ZXUserActionBizContent bizContent = new ZXUserActionBizContent();
            bizContent.viewsAction = true;
            bizContent.articleId = articleId;
            if (!TextUtils.isEmpty(articleId)) {
                EventTracker.getInstance().trackEvent("eventid:A_" + articleId);
            }

            new HomeNewsApi().postUserAction(0, timestamp, sigin, bizContent, new DataCallback() {
                @Override
                public void onDataBack(int taskId, Object result) {


                }

                @Override
                public void onNoData(int taskId, ResponseBase responseBase) {

                }
            });
        }
    }

    @Override
    public int getRealCount() {
        // Counts the distinct banners, not the looped pages, and gives zero for a null or empty
        // list.
        return banners != null && !banners.isEmpty() ? banners.size() : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        // position must lie between 0 and getRealCount() - 1. A fresh view is inflated every time,
        // and the passed-in view is not reused.
        final ZXwenZhangNeiRongDto item = banners.get(position);
        view = inflater.inflate(R.layout.adapter_newslist_banner_item_layout, container, false);
        SimpleDraweeView coverIV = (SimpleDraweeView) view.findViewById(R.id.cover_iv);
        TextView mPostNameTV = (TextView) view.findViewById(R.id.banner_post_name);
        TextView mTitleTV = (TextView) view.findViewById(R.id.banner_title);
        mPostNameTV.setText(item.origin);
        mTitleTV.setText(item.title);

        // If the first cover URL is missing or empty, the image view is left without an image.
        if (item.coverImageList == null || item.coverImageList.isEmpty() ||
            TextUtils.isEmpty(item.coverImageList.get(0))) {

        } else {
            FrescoUtils.setImage(coverIV, item.coverImageList.get(0));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is recorded before navigating, so every tap is logged even if the link
                // fails to open.
                recordArticleView(item.articleId);
                Router router = new Router();
                router.navigate(context, item.articleUrl);
            }
        });


        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and recreate every page on a data-set change, so
        // newly set banners appear.
        return POSITION_NONE;
    }

    /**
     * Replaces the list contents in place; the pager still has to be told that the data changed.
     */
    public void setBanners(ZXBannerList banners) {
        if (this.banners == null) {
            this.banners = new ZXBannerList();
        }
        this.banners.clear();
        this.banners.addAll(banners);
    }
}
