package com.minofen.insurance.module.carinsurance.compnonent;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.List;

/**
 * The car insurance page's banner pager: one CMS item's image a page; a tap opens the item.
 * The list is kept by reference, so the page refills it in place and calls notifyDataSetChanged.
 */
public class CarInsuranceMidPageAdapter extends InfinitePagerAdapter {

    private List<CMS.CMSItem> items;
    private Context context;

    public CarInsuranceMidPageAdapter(List<CMS.CMSItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getRealCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        SimpleDraweeView imageView = (SimpleDraweeView) LayoutInflater.from(context)
                .inflate(R.layout.item_draeeview, container, false);
        CMS.CMSItem item = items.get(position);
        if (item != null && item.getImgUrl() != null) {
            ImageLoader.display(imageView, Uri.parse(item.getImgUrl()));
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CmsItemNavigator.with(context).open(items.get(position), false).start();
            }
        });
        return imageView;
    }
}
