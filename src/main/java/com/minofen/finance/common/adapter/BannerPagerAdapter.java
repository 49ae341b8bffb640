/*
 * Shows a list of CMS banner items as pages of an infinite pager: each page is a new image view
 * loaded from the item's image URL, and tapping it routes to the item's target URL. setItems swaps
 * the list and notifies the pager, and getItemPosition marks existing pages as stale so they are
 * rebuilt from the new list.
 */
package com.minofen.finance.common.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.base.manager.Router;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.user.cms.CMSItem;

import java.util.ArrayList;

public class BannerPagerAdapter extends InfinitePagerAdapter {

    Context context;
    ArrayList<CMSItem> items;

    public BannerPagerAdapter(Context context, ArrayList<CMSItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getRealCount() {
        // A null list counts as zero pages rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        // A fresh view is built on every call; convertView is never reused.
        BaseDraweeView imageView = new BaseDraweeView(context);

        FrescoUtils.setImage(imageView, Uri.parse(items.get(position).imgUrl));

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Router().navigate(context, items.get(position).getGoToUrl());
            }
        });

        return imageView;
    }

    public void setItems(ArrayList<CMSItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
