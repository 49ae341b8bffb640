/*
 * Feeds service banner images to an infinite-scrolling pager, one image per service; each tap
 * records a tracking event tagged with the service id and opens the service's link.
 */
package com.minofen.insurance.adapter.findv3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.za.tracker.EventTracker;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.insurance.R;
import com.minofen.user.data.MineServiceBean;
import com.minofen.user.manager.LoginManager;

import java.util.List;

public class ServiceBannerAdapter extends InfinitePagerAdapter {
    private final Context context;
    /**
     * Service list read directly by index; a null list reports zero real pages.
     */
    List<MineServiceBean> services;

    public ServiceBannerAdapter(List<MineServiceBean> services, Context context) {
        this.services = services;
        this.context = context;
    }

    @Override
    public int getRealCount() {
        return services == null ? 0 : services.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call, so the view passed in is not reused.
        view = LayoutInflater.from(context).inflate(R.layout.item_img, viewGroup, false);
        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.img);
        final MineServiceBean item = services.get(position);
        // A null item leaves the image empty and without a tap action.
        if (item != null) {
            imageView.setImageURI(item.imageUrl);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventTracker.getInstance().trackEvent("eventid:2018A_" + item.id);
                    // Login is required only when isNeedLogin is exactly "1"; a null or any other
                    // value routes without it.
                    LoginManager.launchRouteSimple(context, item.gotoUrl, "1".equals(item.isNeedLogin));
                }
            });
        }

        return view;
    }
}
