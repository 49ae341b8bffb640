/*
 * Supplies the pages of an endlessly looping image carousel from a list of CMSItem. The looping
 * comes from InfinitePagerAdapter, which asks getRealCount for the number of real items and
 * getView for each page. Each page is a new image view that shows a default picture, then the
 * item's image if it has a URL. Only pages with an image URL are tappable, and a tap hands the
 * whole item to CmsNavigator.
 */
package com.minofen.finance.msj.adapter;

import android.content.Context;
import android.net.Uri;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.finance.R;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CmsNavigator;

import java.util.List;

public class AdPagerAdapter extends InfinitePagerAdapter {

    private List<CMSItem> items;
    private Context context;

    public AdPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Gives 0 until setItems has been called, so the carousel has no pages.
     */
    @Override
    public int getRealCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // A fresh view is built every time and convertView is not reused.
        BaseDraweeView draweeView = new BaseDraweeView(container.getContext());
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        draweeView.setLayoutParams(params);
        draweeView.setScaleType(ImageView.ScaleType.FIT_XY);
        draweeView.setImageResource(R.drawable.default_net_img);
        // position is used directly as an index into items.
        final CMSItem item = items.get(position);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            draweeView.setImageURI(Uri.parse(item.getImgUrl()));
            draweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CmsNavigator.getInstance().jump(context, item);
                }
            });
        }
        return draweeView;
    }

    public void setItems(List<CMSItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * POSITION_NONE makes ViewPager drop and rebuild every page after notifyDataSetChanged, so a
     * new list from setItems replaces the old pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
