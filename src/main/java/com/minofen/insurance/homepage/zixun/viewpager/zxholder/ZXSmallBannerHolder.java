/*
 * Renders one row of small banners from a ZXBannerNewList2. initView looks up the title, the
 * banner container and the bottom spacer. bind rebuilds the container with one ZxSmallBannerView
 * per entry and uses the first entry's adTitle as the row title. setDividerVisible shows or hides
 * the spacer. bind uses bannerContainer and titleView without null checks, so it relies on
 * initView having run first.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.ZxSmallBannerView;
import com.minofen.insurance.homepage.zixun.data.ZXBannerNew;
import com.minofen.insurance.homepage.zixun.data.ZXBannerNewList2;

public class ZXSmallBannerHolder extends ZxListBaseDelegate<ZXBannerNewList2> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;
    private LinearLayout bannerContainer;
    private Context context4;
    View bottomSpace;

    public ZXSmallBannerHolder(Context context, int layoutId, ViewGroup viewGroup) {
        super(context, layoutId, viewGroup);
        // Kept so that bind can build a new ZxSmallBannerView for each banner entry.
        this.context4 = context;
    }

    @Override
    void initView(View view) {
        // Robust patch check: when a loaded patch handles this method, isSupported is true and the
        // original body is skipped. The same guard opens every method below.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5411, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        bottomSpace = view.findViewById(R.id.bottom_space);
        bannerContainer = view.findViewById(R.id.banner_small_container);
        titleView = view.findViewById(R.id.banner_small_title);
    }

    @Override
    public void setDividerVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                5412, new Class[]{Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        // findViewById returns null when the layout has no bottom_space view, so the toggle is
        // skipped in that case.
        if (bottomSpace == null)
            return;
        bottomSpace.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    void bind(ZXBannerNewList2 list, int position) {
        if (PatchProxy.proxy(new Object[]{list, new Integer(position)}, this, changeQuickRedirect, false, 5413,
                new Class[]{ZXBannerNewList2.class, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        // A null list returns without touching the views, so the banners and title from the
        // previous bind stay on screen.
        if (list != null) {
            // Clearing first stops a reused holder from piling up banners. For example, binding a
            // 3-item list twice leaves 3 children, not 6.
            bannerContainer.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                ZxSmallBannerView view = new ZxSmallBannerView(context4);
                view.bindBanner(list.get(i));
                bannerContainer.addView(view);
            }
            // With an empty list the container ends up empty and the title is hidden.
            if(list.size() != 0) {
                // The row title comes only from the first entry, which is cast to ZXBannerNew. An
                // empty or null adTitle hides the title so stale text from an earlier bind is not
                // shown.
                if (!TextUtils.isEmpty(((ZXBannerNew) list.get(0)).adTitle)) {
                    titleView.setText(((ZXBannerNew) list.get(0)).adTitle);
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setVisibility(View.GONE);
                }
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
    }
}
