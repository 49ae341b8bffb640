package com.minofen.insurance.module.carinsurance.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.List;

/**
 * One image page per CMS item of the car insurance screen; tapping a page opens the item.
 */
public class CarInsuranceBannerAdapter extends InfinitePagerAdapter {

    private List<CMS.CMSItem> items;

    private Context context;

    public CarInsuranceBannerAdapter(List<CMS.CMSItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getRealCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        SimpleDraweeView image = (SimpleDraweeView) LayoutInflater.from(context)
                .inflate(R.layout.item_draeeview, container, false);
        final CMS.CMSItem item = items.get(position);
        if (item != null && item.getImgUrl() != null) {
            image.setImageURI(Uri.parse(item.getImgUrl()));
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null) {
                    CmsItemNavigator.with(context).open(item, false).start();
                }
            }
        });
        return image;
    }
}
