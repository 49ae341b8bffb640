/*
 * An InfinitePagerAdapter of video tiles: getRealCount reports how many items exist, and getView
 * inflates or reuses a page and fills it with the item's name and image. Tapping the image opens
 * the item's goToUrl through UrlRouter. setData swaps the list, and because getItemPosition
 * returns POSITION_NONE, every page is rebuilt.
 */
package com.minofen.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.insurance.R;
import com.minofen.user.cms.CMSItem;

import java.util.List;

public class HorseRiskVideoAdapter extends InfinitePagerAdapter {

    Context context;
    List<CMSItem> items;

    public HorseRiskVideoAdapter(Context context, List<CMSItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list reference and notifies; with POSITION_NONE below, the pager discards
     * existing pages and recreates them from the new list.
     */
    public void setData(List<CMSItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getRealCount() {
        // A null list counts as zero items.
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {


        // A view passed in is reused as is; only a missing view triggers inflation.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_horse_video, null);

        }
        TextView tv = (TextView) view.findViewById(R.id.text);
        BaseDraweeView iv = (BaseDraweeView) view.findViewById(R.id.img);
        final CMSItem item = items.get(i);

        // A null item returns the page without updating it, so a reused page keeps its earlier
        // text and image.
        if (item == null)
            return view;
        tv.setText(item.getName());
        ImageLoader.display((SimpleDraweeView) iv, (Object) item.getImgUrl());
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlRouter router = new UrlRouter();
                router.open(context, item.goToUrl);
            }
        });

        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
