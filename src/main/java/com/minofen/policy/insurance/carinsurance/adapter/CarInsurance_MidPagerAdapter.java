/*
 * Supplies a banner pager with one image page per CMS item. getRealCount reports the list size.
 * getView inflates an image view, loads the item's image URL into it and wires a click that logs a
 * tracking event and routes to the item's go-to URL. Both lookups index the shared items list
 * directly by position.
 */
package com.minofen.policy.insurance.carinsurance.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.za.tracker.EventTracker;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.policy.R;
import com.minofen.user.cms.CMSItem;

import java.util.List;

public class CarInsurance_MidPagerAdapter extends InfinitePagerAdapter {

    private List<CMSItem> items;
    private Context context;

    public CarInsurance_MidPagerAdapter(List<CMSItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getRealCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        // With no list there is nothing to show, matching the count of 0 reported above.
        if (items == null) {
            return null;
        }
        // The recycled view argument is ignored, so every call inflates a new view without
        // attaching it to the container; position must lie between 0 and getRealCount() - 1, or
        // items.get throws.
        final SimpleDraweeView imageView = (SimpleDraweeView) LayoutInflater.from(context)
                .inflate(R.layout.item_draeeview, container, false);
        CMSItem item = items.get(position);
        if (item != null) {
            String url = item.getImgUrl();
            if (url != null) {
                ImageLoader.display(imageView, Uri.parse(url));
            }
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(position);
            }
        });
        return imageView;
    }

    /**
     * Sends 'eventid:A_' plus the material id, for example 'eventid:A_42' for id 42, and then
     * navigates to the go-to URL with a new router created for each click.
     */
    private void onItemClick(int position) {
        if (this.items != null) {
            EventTracker.getInstance().onEvent("eventid:A_" + this.items.get(position).getMaterialId());
            UrlRouter router = new UrlRouter();
            router.navigate(context, this.items.get(position).getGoToUrl());
        }
    }

}
