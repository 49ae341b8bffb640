/*
 * Feeds a list of CMS items into an infinite, auto-scrolling image pager with a circle indicator.
 * Each page shows an item's image, and a tap routes to that item's go-to URL through Router.
 * Callers build the adapter with the context, pager and indicator, call attach to bind them, then
 * call setItems to fill or hide the banner. The items list is shared by getRealCount, getView and
 * the click handler.
 */
package com.minofen.policy.insurance.travel.ui.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.Router;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.policy.R;
import com.minofen.user.cms.CMSItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 旅游首页banner滚动Adapter
 */
public class TravelBannerAdapter extends InfinitePagerAdapter {

    private Context context;
    private InfiniteViewPager viewPager;
    private CirclePageIndicator indicator;
    private List<CMSItem> items;

    public TravelBannerAdapter(Context context, InfiniteViewPager viewPager, CirclePageIndicator indicator) {
        this.context = context;
        this.viewPager = viewPager;
        this.indicator = indicator;

    }

    private void openBanner(int position) {
        if (items != null) {
            new Router().navigate(context, items.get(position).getGoToUrl());
        }
    }

    @Override
    public int getRealCount() {
        // Stays zero until setItems receives a non-empty list.
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        SimpleDraweeView draweeView;
        if (items == null) {
            draweeView = null;
        } else {
            // A new view is inflated on every call, and the passed-in view is never reused.
            draweeView = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.item_draeeview, viewGroup, false);
            CMSItem item = items.get(position);
            if (item != null) {
                draweeView.setImageURI(item.getImgUrl());
            }
            draweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the position is captured, and openBanner reads items when the tap
                    // happens, so a list replaced later is indexed instead.
                    openBanner(position);
                }
            });
        }
        return draweeView;
    }

    public void setItems(ArrayList<CMSItem> items, boolean isCache) {
        // A null or empty list hides the pager's parent and keeps any earlier items, so the
        // adapter still holds the old pages.
        if (items == null || items.size() < 1) {
            ((View) viewPager.getParent()).setVisibility(View.GONE);
        } else {
            ((View) viewPager.getParent()).setVisibility(View.VISIBLE);
            this.items = items;
            this.notifyDataSetChanged();
            // The adapter's observers are notified first, and then the pager's own hook runs.
            viewPager.onDataSetChanged();
        }
    }

    public TravelBannerAdapter attach() {
        // The adapter is set before the indicator is attached, so the indicator gets a pager that
        // already has its adapter.
        viewPager.setAdapter(this);
        indicator.setViewPager(viewPager);
        return this;
    }

    public void restartAutoScroll() {
        if (viewPager != null) {
            // Stopping before starting makes the auto-scroll begin again from the start instead of
            // running on.
            viewPager.stopAutoScroll();
            viewPager.startAutoScroll();
        }
    }
}
