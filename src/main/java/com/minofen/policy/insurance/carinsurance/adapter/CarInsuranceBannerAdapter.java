/*
 * Supplies banner pages for an infinite-scrolling pager from a list of CMS items. Each page is an
 * inflated image view filled through FrescoUtils from the item's image URL. A tap records a
 * tracking event keyed by the item's material id, then routes to the item's target URL.
 * getRealCount returns the list size, or 0 when the list is null. getView and the click handler
 * index the same list by position.
 */
package com.minofen.policy.insurance.carinsurance.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.za.tracker.EventTracker;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.policy.R;
import com.minofen.user.cms.CMSItem;

import java.util.List;

public class CarInsuranceBannerAdapter extends InfinitePagerAdapter {

    private List<CMSItem> items;

    private Context context;

    public CarInsuranceBannerAdapter(List<CMSItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * The position is the one getView captured, so a null list makes the tap do nothing.
     */
    private void openItemUrl(final int position) {
        if (items != null) {
            // The event id is the fixed prefix plus the material id, for example material id 12
            // gives "eventid:A_12".
            EventTracker.getInstance().track("eventid:A_" + items.get(position).getMaterialId());
            new Router().navigate(context, items.get(position).getGoToUrl());
        }
    }

    @Override
    public int getRealCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        // With no list, no page view is built for any position.
        if (this.items == null) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        SimpleDraweeView sdv = (SimpleDraweeView)inflater.inflate(R.layout.item_draeeview, container, false);
        final CMSItem item = items.get(position);
        if (item != null) {
            String imgUrl = item.getImgUrl();
            // A missing URL leaves the layout's default image, but the page is still clickable.
            if (imgUrl != null) {
                Uri uri = Uri.parse(imgUrl);
                FrescoUtils.setImage(sdv, uri);
            }
        }
        // The anonymous listener captures the final position, so each page opens its own item.
        sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItemUrl(position);
            }
        });
        return sdv;
    }
}
