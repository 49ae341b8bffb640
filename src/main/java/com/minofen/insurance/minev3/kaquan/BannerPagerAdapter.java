/*
 * Supplies banner pages to an infinite pager from a list it owns. setItems replaces that list in
 * place. getItemPosition returning POSITION_NONE makes the pager rebuild every page after each
 * change instead of keeping old ones.
 */
package com.minofen.insurance.minev3.kaquan;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.za.tracker.EventTracker;
import com.minofen.base.manager.Router;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.insurance.R;
import com.minofen.user.data.MineServiceBean;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends InfinitePagerAdapter {
    Context context;
    ArrayList<MineServiceBean> items;

    public BannerPagerAdapter(Context context) {
        this.context = context;
        items = new ArrayList<MineServiceBean>();
    }

    @Override
    public int getRealCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Inflates a fresh page on every call and ignores the passed-in view; position is used
     * directly as an index into items.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final View rootView = LayoutInflater.from(context)
                .inflate(R.layout.coupon_banner_imge_layout, parent, false);
        SimpleDraweeView imageView = (SimpleDraweeView) rootView.findViewById(R.id.img);
        // The placeholder stays when the URL is empty or contains the buffer_img:: marker; only
        // other URLs are loaded.
        imageView.setImageResource(R.drawable.default_net_img);
        final MineServiceBean bean = items.get(position);
        if (!TextUtils.isEmpty(bean.imageUrl)) {
            if (!bean.imageUrl.contains("buffer_img::")) {
                imageView.setImageURI(Uri.parse(bean.imageUrl));
            }
            // Items with an empty image URL get no click listener, so tapping them neither logs an
            // event nor navigates.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.getInstance().trackEvent("tag:My_wallet_Banner");
                    Router router = new Router();
                    router.navigate(context, bean.gotoUrl);
                }
            });
        }
        return rootView;
    }

    public void setItems(List<MineServiceBean> items) {
        // Copies entries into the adapter's own list, so later changes to the caller's list do not
        // alter the pages.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
