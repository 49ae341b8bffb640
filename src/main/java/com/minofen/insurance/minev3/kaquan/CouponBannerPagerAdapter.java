/*
 * Pager adapter for banner images over a private copy of MineServiceBean items. getRealCount
 * reports the true item count to InfinitePagerAdapter. getView builds a fresh page for each call,
 * showing a placeholder and loading imageUrl, and a tap logs a trace and routes to gotoUrl.
 * getItemPosition makes every notifyDataSetChanged rebuild all pages.
 */
package com.minofen.insurance.minev3.kaquan;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.insurance.R;
import com.minofen.user.data.MineServiceBean;

import java.util.ArrayList;
import java.util.List;

public class CouponBannerPagerAdapter extends InfinitePagerAdapter {
    ArrayList<MineServiceBean> items;
    Context context;

    public CouponBannerPagerAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getRealCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * The list must be non-null. Its items are copied into the adapter's own list, so later
     * changes to the caller's list do not affect the banner.
     */
    public void setItems(List<MineServiceBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // convertView is ignored, so a new page is inflated for every position requested.
        View v = LayoutInflater.from(context).inflate(R.layout.coupon_banner_imge_layout, container, false);
        final SimpleDraweeView imageView = (SimpleDraweeView) v.findViewById(R.id.img);
        imageView.setImageResource(R.drawable.default_net_img);
        final MineServiceBean bean = this.items.get(position);

        // With no URL the page keeps the placeholder and gets no click listener.
        if (TextUtils.isEmpty(bean.imageUrl)) {
            return v;
        }

        // URLs containing the "buffer_img::" marker keep the placeholder image but are still
        // clickable.
        if (!bean.imageUrl.contains("buffer_img::")) {
            imageView.setImageURI(Uri.parse(bean.imageUrl));
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.getInstance().logTrace("tag:My_wallet_Banner");
                AppRouter appRouter = new AppRouter();
                appRouter.navigate(context, bean.gotoUrl);
            }
        });

        return v;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager destroy and recreate every page after
        // notifyDataSetChanged, so items from setItems appear right away.
        return POSITION_NONE;
    }
}
