/*
 * Shows a swiping banner row. initView creates one BannerAdapter, attaches it to the infinite
 * pager, links the page indicator and sizes the content root from the screen width. bindData feeds
 * a ZXBannerList into that same adapter and refreshes the pager and indicator. After a 300 ms
 * delay it relinks the indicator and starts auto scrolling. The height formula keeps the banner
 * area at a 345:165 width-to-height ratio plus a fixed 30dp.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.SquarenessPageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.adapter.BannerAdapter;
import com.minofen.insurance.homepage.zixun.data.ZXBannerList;
import com.minofen.user.advert.ScreenUtils;

public class BannerHolder extends BaseZxHolder<ZXBannerList> {
    View bottomSpace;
    BannerAdapter bannerAdapter;
    InfiniteViewPager viewPager;
    SquarenessPageIndicator pageIndicator;
    View contentRoot;

    public BannerHolder(final Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);
    }

    @Override
    void initView(View view) {
        bottomSpace = view.findViewById(R.id.bottom_space);
        contentRoot = view.findViewById(R.id.content_root);
        viewPager = (InfiniteViewPager) view.findViewById(R.id.news_item_banner_viewpager);
        pageIndicator = (SquarenessPageIndicator) view.findViewById(R.id.news_item_banner_indicator);
        bannerAdapter = new BannerAdapter(context);
        viewPager.setAdapter(bannerAdapter);
        pageIndicator.setViewPager(viewPager);

        // The cast assumes the content root sits inside a LinearLayout; any other parent type
        // throws ClassCastException here.
        LinearLayout.LayoutParams banParams = (LinearLayout.LayoutParams) contentRoot.getLayoutParams();
        banParams.width = ScreenUtils.getScreenWidth(context);
        // Example: a 1080 px wide screen at density 3 gives 30dp = 90 px. Then 990 * 165 / 345 =
        // 473 by integer division, and the height becomes 473 + 90 = 563 px.
        int height = banParams.width - ScreenUtils.dp2px(context, 30.0F);
        height = height * 165 / 345;
        banParams.height = height + ScreenUtils.dp2px(context, 30.0F);

        contentRoot.setLayoutParams(banParams);
    }

    @Override
    void bindData(final ZXBannerList item, int position) {
        if (item != null) {
            // Only the height is recomputed here; the width set in initView stays as it was.
            LinearLayout.LayoutParams banParams = (LinearLayout.LayoutParams) contentRoot.getLayoutParams();
            int height = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 30.0F);
            banParams.height = height * 165 / 345 + ScreenUtils.dp2px(context, 30.0F);

            contentRoot.setLayoutParams(banParams);
            contentRoot.setLayoutParams(banParams);

            bannerAdapter.setBanners(item);
            // Both the adapter and the indicator are notified, so the page count the indicator
            // shows follows the new banner list.
            bannerAdapter.notifyDataSetChanged();
            pageIndicator.notifyDataSetChanged();
            // The indicator is relinked and auto scroll started 300 ms after binding rather than
            // at once. Each call to bindData posts another runnable on the row view.
            itemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageIndicator.setViewPager(viewPager);
                    viewPager.startAutoScroll();
                }
            }, 300);
        }
    }

    @Override
    protected void setShowDivider(boolean showDivider) {
        // The null check lets the layout omit bottom_space without a crash.
        if (bottomSpace != null) {
            bottomSpace.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        }
    }

}
