/*
 * Feeds a looping image banner from a list of content items. attachPager installs this adapter on
 * the pager and links the page indicator, setItems supplies the items and starts auto-scroll, and
 * refreshPager stops and releases the pager. The items field is shared by getRealCount, getView
 * and the click handler, and it stays null until the first non-empty list arrives. Each method
 * first asks PatchProxy whether a replacement is installed through changeQuickRedirect; if one is,
 * the method returns that result instead of running its own body.
 */
package com.minofen.policy.insurance.travel.ui.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.policy.R;
import com.minofen.user.cms.CMSItem;

import java.util.ArrayList;
import java.util.List;

public class TravelMarketDelegate extends InfinitePagerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private InfiniteViewPager pager;
    private CirclePageIndicator indicator;
    private List<CMSItem> items;

    public TravelMarketDelegate(Context context, InfiniteViewPager pager, CirclePageIndicator indicator) {
        this.context = context;
        this.pager = pager;
        this.indicator = indicator;
    }

    /**
     * Sets the adapter before linking the indicator, so the indicator is given a pager that
     * already has this adapter. Returns this so the call can be chained after the constructor.
     */
    public TravelMarketDelegate attachPager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11636,
                new Class[0], TravelMarketDelegate.class);
        if (result.isSupported) {
            return (TravelMarketDelegate) result.result;
        }
        pager.setAdapter(this);
        indicator.setViewPager(pager);
        return this;
    }

    public void setItems(ArrayList<CMSItem> list, boolean hasCache) {
        if (PatchProxy.proxy(new Object[] {list, new Byte(hasCache ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 11637,
                new Class[] {ArrayList.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list hides the pager's parent and returns early, leaving any earlier
        // items and their pages in place.
        if (list == null || list.size() < 1) {
            ((View) pager.getParent()).setVisibility(View.GONE);
            return;
        }
        ((View) pager.getParent()).setVisibility(View.VISIBLE);
        // The list is kept by reference, and notifyDataSetChanged rebuilds the pages before
        // auto-scroll starts.
        this.items = list;
        notifyDataSetChanged();
        pager.startAutoScroll();
    }

    public void refreshPager() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11638,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Stops auto-scroll before releasing the pager, and does nothing if no pager was given.
        if (pager != null) {
            pager.stopAutoScroll();
            pager.release();
        }

    }

    @Override
    public int getRealCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11639,
                new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Counts only the real items, which is 0 before setItems has stored a list.
        return items != null ? items.size() : 0;
    }

    @Override
    public View getView(final int position, View itemView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {new Integer(position), itemView, parent}, this,
                changeQuickRedirect, false, 11640,
                new Class[] {int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // position indexes items directly, and a fresh view is inflated on every call because
        // itemView is never reused.
        if (items == null) {
            return null;
        }

        SimpleDraweeView draweeView = (SimpleDraweeView) LayoutInflater.from(context)
                .inflate(R.layout.item_draeeview, parent, false);
        CMSItem item = items.get(position);
        // A null entry still gets a page, but its image is left unset.
        if (item != null) {
            draweeView.setImageURI(item.getImgUrl());
        }
        draweeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[] {v}, this,
                        changeQuickRedirect, false, 11642,
                        new Class[] {View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The listener captures this page's position and looks the item up only when
                // clicked, so it reads whatever items holds at that moment.
                openItemUrl(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return draweeView;
    }

    private void openItemUrl(int position) {
        if (PatchProxy.proxy(new Object[] {new Integer(position)}, this,
                changeQuickRedirect, false, 11641,
                new Class[] {int.class}, Void.TYPE).isSupported) {
            return;
        }

        // A new AppRouter is made for each click and navigates to the item's go-to URL; nothing
        // happens while items is still null.
        if (items != null) {
            AppRouter router = new AppRouter();
            router.navigate(context, items.get(position).getGoToUrl());
        }
    }
}
