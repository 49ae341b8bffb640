/*
 * Shows a list of ads as swipeable pages. Each page is inflated from a layout, shows the ad's
 * bitmap full size, and is added to the pager's container. A tap on the image first calls
 * countClick on the shared AdvertHelper. It then passes the image view and its ad to that helper's
 * imageClickListener, if one is set.
 */
package com.minofen.policy.bububao.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.policy.R;
import com.minofen.user.advert.AdvertHelper;
import com.minofen.user.advert.AdInfo;

import java.util.List;

public class AdPagerAdapter extends PagerAdapter {

    private Context context;
    private AdvertHelper listener;
    private List<AdInfo> ads;

    public AdPagerAdapter(Context context, AdvertHelper listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setAds(List<AdInfo> ads) {
        this.ads = ads;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager builds no pages until setAds supplies a
        // list.
        return ads != null ? ads.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout is inflated without a parent, so its own root layout params are dropped;
        // explicit MATCH_PARENT params are supplied when it is added below.
        View view = LayoutInflater.from(context).inflate(R.layout.ad_viewpager_item, null);

        if (ads != null) {
            final AdInfo ad = ads.get(position);
            final SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.simpleDraweeView);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(view, layoutParams);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(ad.getShowImage());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every tap is counted, even when no imageClickListener is registered.
                    listener.countClick();
                    if (listener.imageClickListener != null)
                        listener.imageClickListener.onImageClick(imageView, ad);
                }
            });
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page key returned by instantiateItem is the page view itself, which is also why
        // destroyItem can cast the key straight to a View.
        return view == o;
    }
}
