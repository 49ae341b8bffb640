/*
 * Pages a fixed list of ready-made views inside a ViewPager. Each page's key object is the view
 * itself: it is added to the container when instantiated and removed when destroyed, so
 * isViewFromObject only has to check identity. The list is kept by reference, not copied, and a
 * null list counts as zero pages.
 */
package com.minofen.policy.product.component.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ProductHeaderAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    List<View> views;
    Context context;

    public ProductHeaderAdapter(Context context, List<View> views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13767, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }

        // A null list gives zero pages, so the pager never asks for a position.
        if (this.views != null) {
            return views.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 13768, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }

        // The position must be below getCount. The view must not already have a parent, or addView
        // throws IllegalStateException.
        View v = views.get(position);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 13769, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }

        // Views added in instantiateItem are removed here; any other key object goes to the base
        // PagerAdapter implementation.
        if (object instanceof View) {
            container.removeView((View) object);
        } else {
            super.destroyItem(container, position, object);
        }
    }
}
