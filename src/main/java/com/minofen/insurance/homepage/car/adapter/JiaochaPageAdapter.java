/*
 * Supplies banner pages to an infinite view pager, one inflated image page per JiaoChaBannerInfo.
 * Page taps go to the listener given at construction, and setBanners swaps the list and notifies
 * the pager.
 */
package com.minofen.insurance.homepage.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.car.data.JiaoChaBannerInfo;

import java.util.List;

public class JiaochaPageAdapter extends InfinitePagerAdapter {
    private Context context;

    private List<JiaoChaBannerInfo> banners;

    public JiaochaPageAdapter(Context mContext, OnItemClickListener listener) {
        this.context = mContext;
        this.listener = listener;
    }

    @Override
    public int getRealCount() {
        // A null or empty list counts as zero pages.
        return (banners == null || banners.size() == 0) ? 0 : banners.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // A new page is inflated on every call; the recycled view argument is not used.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_jiaocha_banner, viewGroup, false);
        BaseDraweeView img = rootView.findViewById(R.id.img_banner);
        ImageLoader.display((SimpleDraweeView) img, (Object) banners.get(position).imageUrl);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner is read from the list by the page's position at tap time. Taps are
                // dropped when no listener was given.
                if (listener != null) {
                    listener.onItemClick(banners.get(position));
                }
            }
        });
        return rootView;
    }

    public void setBanners(List<JiaoChaBannerInfo> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every existing page as gone on
        // notifyDataSetChanged, so all pages are rebuilt with the new banners.
        return POSITION_NONE;
    }

    OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(Object item);
    }
}
