/*
 * Shows a banner carousel row: initView wires an infinite view pager to its adapter and a page
 * indicator and sizes the content box to the screen, and bind pushes the banner list into the
 * adapter and restarts scrolling. The adapter is created once per holder and reused for every
 * bind, and bind relies on the views initView looked up.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.SquarenessPageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.adapter.ZXBannerInfiniteAdapter;
import com.minofen.insurance.homepage.zixun.data.ZXBannerNewList;
import com.minofen.user.advert.ScreenUtils;

public class ZXBannerHolder extends ZxListBaseDelegate<ZXBannerNewList> {

    InfiniteViewPager viewPager;
    SquarenessPageIndicator indicator;
    View contentRoot;
    ZXBannerInfiniteAdapter adapter;
    View bottomSpace;

    public ZXBannerHolder(Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);
    }

    @Override
    void initView(View view) {
        bottomSpace = view.findViewById(R.id.bottom_space);
        contentRoot = view.findViewById(R.id.content_root);
        viewPager = (InfiniteViewPager) view.findViewById(R.id.news_item_banner_viewpager);
        indicator = (SquarenessPageIndicator) view.findViewById(R.id.news_item_banner_indicator);
        indicator.setColors("#12C287", "#E6E6E6");
        adapter = new ZXBannerInfiniteAdapter(context);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentRoot.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(context);
        // The box is full screen width; the height keeps a 345:165 ratio for the width less 30dp,
        // then adds the 30dp back. For a 1080 px screen at 3x density, 30dp is 90 px, so (1080 -
        // 90) * 165 / 345 = 473 after integer division, giving a height of 563.
        lp.height = (lp.width - ScreenUtils.dpToPx(context, 30.0F)) * 165 / 345 + ScreenUtils.dpToPx(context, 30.0F);
        contentRoot.setLayoutParams(lp);
    }

    @Override
    public void setDividerVisible(boolean visible) {
        if(bottomSpace == null) return;
        bottomSpace.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    void bind(ZXBannerNewList zxBannerList, int position) {

        if (zxBannerList == null) {
            return;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentRoot.getLayoutParams();
        // Only the height is recomputed here, with the same formula as initView, so the width set
        // there is kept.
        lp.height = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 30.0F)) * 165 / 345 + ScreenUtils.dpToPx(context, 30.0F);
        contentRoot.setLayoutParams(lp);
        contentRoot.setLayoutParams(lp);
        adapter.setBanners(zxBannerList);
        adapter.notifyDataSetChanged();
        indicator.refresh();
        // After 300 ms on the row's message queue the indicator is attached to the pager again and
        // auto scroll starts, once per bind call.
        itemView.postDelayed(new Runnable() {
            @Override
            public void run() {
                indicator.setViewPager(viewPager);
                viewPager.startAutoScroll();
            }
        }, 300);
    }
}
