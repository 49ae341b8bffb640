/*
 * A RecyclerView row that shows an auto-scrolling banner of MineServiceBean items taken from
 * MineCmsServiceInfo.data. initViews creates the pager and its adapter, so it must run before
 * bindData, which uses pagerAdapter. bindData either collapses the row to zero size when there are
 * no items, or restores its size, hands the items to the adapter and later attaches the indicator
 * and starts auto-scroll.
 */
package com.minofen.insurance.minev3.kaquan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.insurance.R;
import com.minofen.user.data.MineCmsServiceInfo;

public class CouponBannerHolder extends CouponBashHolder<MineCmsServiceInfo> {

    InfiniteViewPager viewPager;
    CouponBannerPagerAdapter pagerAdapter;
    CirclePageIndicator indicator;

    public CouponBannerHolder(Context context, int imageResId, ViewGroup root) {
        super(context, imageResId, root);
    }

    @Override
    public void initViews(View v) {
        viewPager = (InfiniteViewPager) itemView.findViewById(R.id.main_ad_container);
        indicator = (CirclePageIndicator) itemView.findViewById(R.id.indator_container);
        pagerAdapter = new CouponBannerPagerAdapter(context);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void bindData(MineCmsServiceInfo data, int position, String id) {

        RecyclerView.LayoutParams layoutParams =
                (RecyclerView.LayoutParams) itemView.getLayoutParams();

        // A null info object, a null list or an empty list all collapse the row. Setting width and
        // height to 0 hides it while it stays in the list.
        if (data == null || data.data == null || data.data.size() <= 0 ) {
            if (layoutParams != null) {
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            return;
        } else {
            // Restores the size because a recycled holder may have been collapsed by an earlier
            // empty bind.
            if (layoutParams != null) {
                layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            }
            itemView.setVisibility(View.VISIBLE);
            pagerAdapter.setItems(data.data);
            // Runs 300 ms later on the item view's queue. Each bind posts another runnable, so
            // rebinding calls setViewPager and startAutoScroll again.
            itemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    indicator.setViewPager(viewPager);
                    viewPager.startAutoScroll();
                }
            }, 300);
        }
    }
}
