/*
 * setUp must run first: it makes this adapter the pager's adapter and then binds the indicator to
 * that pager. Each later setData call either hides the parent view or swaps in a new list,
 * refreshes the pages and starts auto scroll. The size reported by getRealCount and the images
 * built in getView both come from that same list.
 */
package com.minofen.insurance.module.travel.compnoent.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The travel home's marketing banner: one image per CMS item in an endless pager with its
 * indicator; a tap opens the item. Without items the banner is hidden.
 */
public class TravelMarketDelegate extends InfinitePagerAdapter {

    private final Context context;
    private final InfiniteViewPager pager;
    private final CirclePageIndicator indicator;
    private List<CMS.CMSItem> items;

    public TravelMarketDelegate(Context context, InfiniteViewPager pager, CirclePageIndicator indicator) {
        this.context = context;
        this.pager = pager;
        this.indicator = indicator;
    }

    public TravelMarketDelegate setUp() {
        pager.setAdapter(this);
        indicator.setViewPager(pager);
        return this;
    }

    /**
     * On a null or empty list only the pager's parent view is hidden, and the method returns
     * early. The old items stay in place and the adapter is not notified.
     */
    public void setData(ArrayList<CMS.CMSItem> banners, boolean needRefresh) {
        if (banners == null || banners.isEmpty()) {
            ((View) pager.getParent()).setVisibility(View.GONE);
            return;
        }
        ((View) pager.getParent()).setVisibility(View.VISIBLE);
        // The caller's list object is kept, not copied.
        items = banners;
        notifyDataSetChanged();
        // Auto scroll is started again on every call that brings items, not only the first.
        pager.startAutoScroll();
    }

    @Override
    public int getRealCount() {
        // Reports 0 until setData has received a non-empty list.
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        // A new image is inflated for each page and convertView is ignored. The container supplies
        // layout params but the view is not attached to it, because attachToRoot is false.
        SimpleDraweeView image = (SimpleDraweeView) LayoutInflater.from(context)
                .inflate(R.layout.item_draeeview, container, false);
        image.setImageURI(items.get(position).getImgUrl());
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the page is built, but the item is read from the
                // current list at tap time.
                CmsItemNavigator.with(context).open(items.get(position), false).start();
            }
        });
        return image;
    }
}
