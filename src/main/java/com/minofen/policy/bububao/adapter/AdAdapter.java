/*
 * Supplies ViewPager pages, one per ad in the list given to setAdInfos, each showing the ad's
 * bitmap. instantiateItem returns the page view itself as the page key. That is why
 * isViewFromObject compares by identity and destroyItem casts the key back to a View to remove it.
 * A click on a page's image first counts the click on the shared AdvertHelper. It then passes the
 * image view and its AdInfo to that helper's imageClickListener if one is set. A null list gives
 * zero pages.
 */
package com.minofen.policy.bububao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.policy.R;
import com.minofen.user.advert.AdInfo;
import com.minofen.user.advert.AdvertHelper;

import java.util.List;

public class AdAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<AdInfo> adInfos;
    private AdvertHelper clickHandler;
    private Context context;

    public AdAdapter(Context context, AdvertHelper clickHandler) {
        this.context = context;
        this.clickHandler = clickHandler;
    }

    /**
     * Only stores the reference; it does not call notifyDataSetChanged itself.
     */
    public void setAdInfos(List<AdInfo> adInfos) {
        this.adInfos = adInfos;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9549, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (this.adInfos != null) {
            return this.adInfos.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 9550, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Works because instantiateItem returns the page view as the key.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 9551, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Stays null if inflation throws, and null is then returned as the key.
        View view = null;
        try {
            // Inflated without attaching; the view is added to the container only inside the
            // branch below, so with a null list it is returned unattached.
            view = LayoutInflater.from(this.context).inflate(R.layout.ad_viewpager_item, container, false);
            if (this.adInfos != null) {
                // An index outside the list throws here; the catch below swallows it and the
                // inflated view is returned without being added.
                final AdInfo info = this.adInfos.get(position);
                final SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.simpleDraweeView);
                // Each ad fills its page.
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(info.getShowImage());
                imageView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.view.View.OnClickListener
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9552, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // The click is counted every time, even when no listener is set.
                        AdAdapter.this.clickHandler.countClick();
                        if (AdAdapter.this.clickHandler.imageClickListener != null) {
                            // info and imageView are captured per page, so each page reports its
                            // own ad.
                            AdAdapter.this.clickHandler.imageClickListener.onImageClick(imageView, info);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        } catch (Exception e) {
        }
        return view;
    }
}
