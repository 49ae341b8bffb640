/*
 * Builds the pages of an endless pager from a list of CMS items, each page showing the item's name
 * and image and opening its link when the image is tapped. getRealCount reports the list's true
 * size, zero for a null list, and getView binds the item at that index into a recycled or newly
 * inflated view. setItems swaps the list and notifies, and POSITION_NONE makes pages already on
 * screen rebind.
 */
package com.minofen.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.insurance.R;
import com.minofen.user.cms.CMSItem;

import java.util.List;

public class HorseVideoAdapter extends InfinitePagerAdapter {
    Context        context;
    List<CMSItem>  items;

    public HorseVideoAdapter(Context context, List<CMSItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getRealCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        if (view == null) {
            // Inflated with no parent, so the layout root's own layout parameters are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_horse_video, null);

        }

        TextView text = (TextView)view.findViewById(R.id.text);
        BaseDraweeView img = (BaseDraweeView)view.findViewById(R.id.img);

        // A null item skips binding, so a recycled view keeps the text, image and click target of
        // whatever it showed before.
        final CMSItem item = items.get(position);

        if (item != null) {
            text.setText(item.getName());
            FrescoUtils.setImage(img, item.getImgUrl());
            // The listener captures the final item, so a tap goes to the link of the item bound in
            // this call.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Router().navigate(context, item.goToUrl);
                }
            });
        }



        return view;
    }

    public void setItems(List<CMSItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
