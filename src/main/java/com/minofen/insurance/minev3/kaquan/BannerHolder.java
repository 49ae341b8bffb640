/*
 * Shows a list of service entries as an auto-scrolling image banner inside a RecyclerView row, or
 * shrinks the row to zero size when there is nothing to show. The base constructor calls initView,
 * which wires one BannerPagerAdapter to the pager. Each bind then pushes new items into that same
 * adapter and, after a delay, attaches the indicator and starts scrolling.
 */
package com.minofen.insurance.minev3.kaquan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.insurance.R;
import com.minofen.user.data.MineCmsServiceInfo;

public class BannerHolder extends CouponItemHolder<MineCmsServiceInfo> {
    InfiniteViewPager pager;
    CirclePageIndicator indicator;
    BannerPagerAdapter adapter;

    public BannerHolder(Context context, int res, ViewGroup parent) {
        super(context, res, parent);
    }

    @Override
    protected void initView(View rootView) {
        pager = (InfiniteViewPager) itemView.findViewById(R.id.main_ad_container);
        indicator = (CirclePageIndicator) itemView.findViewById(R.id.indator_container);
        adapter = new BannerPagerAdapter(context);
        pager.setAdapter(adapter);
    }

    @Override
    protected void bind(MineCmsServiceInfo data, int position, String source) {
        // Params can be null before the row is attached; both branches then skip the size change
        // but still run the rest.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (null != data && null != data.data && data.data.size() > 0) {
            if (null != params) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            itemView.setVisibility(View.VISIBLE);
            adapter.setItems(data.data);
            // Posted with a 300 ms delay, so indicator setup and auto scroll run after this bind
            // has returned and the new items are in the adapter.
            itemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    indicator.setViewPager(pager);
                    pager.startAutoScroll();
                }
            }, 300);
        } else if (null != params) {
            params.height = 0;
            params.width = 0;
        }
    }
}
