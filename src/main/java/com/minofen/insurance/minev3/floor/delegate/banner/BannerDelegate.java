/*
 * Shows a single promotional banner. bindInfo takes the first entry of a MineCmsServiceInfo list
 * and loads its image into the drawee view that initView found. It also sets a click on the
 * surrounding layout that records a tracking event and then opens the entry's target address
 * through UrlRouter.
 */
package com.minofen.insurance.minev3.floor.delegate.banner;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.za.tracker.EventTracker;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.floor.delegate.FloorDelegate;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MineServiceBean;

public class BannerDelegate extends FloorDelegate<MineCmsServiceInfo> {
    SimpleDraweeView bannerImage;
    public BannerDelegate(Context context,View view){
        super(context,view);
    }

    public void hide() {
        itemView.setVisibility(View.GONE);
    }

    @Override
    public void initView(View view) {
        bannerImage = (SimpleDraweeView) view.findViewById(R.id.simepleView);
        bannerLayout = view.findViewById(R.id.xinren_layout);
    }

    View bannerLayout;

    public void bindInfo(MineCmsServiceInfo info) {
        if (info == null || !(info instanceof MineCmsServiceInfo)) {
            return;
        }

        // An empty list or a null first element hides the floor with GONE rather than leaving
        // stale content. A non-null first bean sets it visible again, so a later bind brings it
        // back.
        if (info == null || info.data == null || info.data.size() <= 0) {
            itemView.setVisibility(View.GONE);
            return;
        }

        final MineServiceBean bean = info.data.get(0);
        if (bean == null) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
            // Concatenating with "" turns a null imageUrl into the text "null" instead of passing
            // null.
            ImageLoader.display(bannerImage, "" + bean.imageUrl);
            bannerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.getInstance().track("tag:My_Banner");
                    new UrlRouter().open(context, bean.gotoUrl);
                }
            });
        }

    }
}
