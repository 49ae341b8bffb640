/*
 * Builds guide pager pages from a list of drawable resource ids and reports page clicks to a
 * listener. createItemView inflates one image page per position, paints the drawable as the image
 * view's background, and attaches a click handler that passes the position and a last-page flag to
 * itemClickListener.
 */
package com.minofen.insurance.ui.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.views.viewpager.BasePagerAdapter;
import com.minofen.insurance.R;

public class MainGuideAdapter extends BasePagerAdapter<Integer> {
    /**
     * Robust patch hook shared by all instances; while it is null, PatchProxy.proxy reports
     * unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be assigned before any page is clicked, because the click handler calls it with no null
     * check.
     */
    ItemClickListener itemClickListener;

    @Override
    public View createItemView(final int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7797, new Class[]{Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, null);
        view.findViewById(R.id.img).setBackground(context.getResources().getDrawable(items.get(position)));
        view.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7798, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The listener is told whether the clicked page is the last guide page.
                if (position == MainGuideAdapter.this.getCount() - 1) {
                    // For example, with getCount() of 3, a click on position 2 passes true, and
                    // positions 0 and 1 pass false.
                    MainGuideAdapter.this.itemClickListener.onItemClick(position, true);
                } else {
                    MainGuideAdapter.this.itemClickListener.onItemClick(position, false);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return view;
    }

    interface ItemClickListener {
        void onItemClick(int position, boolean isLast);
    }
}
