/*
 * Feeds CMS banner items into an InfinitePagerAdapter. setItems copies the list in and asks for a
 * refresh. getView then builds each page from the item at that position. Pages load a bundled
 * drawable or a network image, and tapping a page hands its item to CmsNavigator.
 */
package com.minofen.insurance.homepage.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.insurance.R;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CmsNavigator;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends InfinitePagerAdapter {
    private Context context;
    private List<CMSItem> items;

    public BannerPagerAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Reports how many CMS items this adapter holds.
     */
    @Override
    public int getRealCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup container) {
        contentView = LayoutInflater.from(context).inflate(R.layout.banner_item_layout, container, false);

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) contentView.findViewById(R.id.simepleView);
        // The default image stays visible when the item has no image URL, or until the network
        // image loads.
        simpleDraweeView.setImageResource(R.drawable.default_net_img);

        final CMSItem item = items.get(position);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            // A URL carrying the "buffer_img::" marker means the picture comes from a local
            // resource held in bufferImageID rather than from the network.
            if (item.getImgUrl().contains("buffer_img::")) {
                simpleDraweeView.setImageResource(item.bufferImageID);
            } else {
                simpleDraweeView.setImageURI(Uri.parse(item.getImgUrl()));
            }

            // Only pages with a non-empty image URL get a click listener, so an imageless banner
            // does nothing when tapped.
            simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CmsNavigator.getInstance().jump(context, item);
                }
            });
        }

        return contentView;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * The caller's list is copied, so later changes to it are not seen, and passing null makes
     * addAll throw.
     */
    public void setItems(List<CMSItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

}
