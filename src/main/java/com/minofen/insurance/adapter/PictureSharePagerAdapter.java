/*
 * Shows a list of image URIs as pages of a ViewPager, one drawee view per page. instantiateItem
 * inflates a new view, adds it to the container, loads its URI and returns the view itself as the
 * page key. isViewFromObject matches on that identity and destroyItem removes the same view. A
 * null list gives zero pages.
 */
package com.minofen.insurance.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.insurance.R;

import java.util.ArrayList;

public class PictureSharePagerAdapter extends PagerAdapter {

    Context            context;
    ArrayList<Uri> uris;

    public PictureSharePagerAdapter(Context context, ArrayList<Uri> uris) {
        this.context = context;
        this.uris = uris;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return uris == null ? 0 : uris.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, so the explicit addView below adds it to the container
        // exactly once.
        SimpleDraweeView view = (SimpleDraweeView)LayoutInflater
                .from(context).inflate(R.layout.picture_share_item, container, false);
        container.addView(view);
        FrescoUtils.setImage(view, uris.get(position));
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as its key.
        return view == object;
    }
}
