/*
 * Builds a row of icon and label cells inside a LinearLayout, where each cell opens its CMS item's
 * goToUrl. The constructor sizes the row to the four default label names. build inflates count
 * cells and can fill in those default labels. setItems stores the data and rebuilds the row when
 * the size differs, then binds each cell's name and image. When the sizes match, setItems reuses
 * the existing cells, so build must already have run to create the icons and labels arrays.
 */
package com.minofen.policy.insurance.travel.ui.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.policy.R;
import com.minofen.user.cms.CMSItem;

import java.util.ArrayList;

public class TravelUtilBar {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SimpleDraweeView[] icons;
    private TextView[] labels;
    private LinearLayout container;
    private Context context;
    private ArrayList<CMSItem> items;
    private int count;

    private String[] labelNames = new String[]{ "积分抽奖", "自由定制", "一键报警", "风险警示"};


    public TravelUtilBar(LinearLayout container, Context context) {
        this.count = labelNames.length;
        this.container = container;
        this.context = context;
    }

    public TravelUtilBar build(boolean initLabel, ActivityBase activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(initLabel ? (byte) 1 : (byte) 0), activity}, this, changeQuickRedirect, false, 11673, new Class[]{Boolean.TYPE, ActivityBase.class}, TravelUtilBar.class);
        if (result.isSupported) {
            return (TravelUtilBar) result.result;
        }
        // Returns null rather than this when there is no container or no cells, so chained calls
        // get null.
        if (container == null || count <= 0) {
            return null;
        }

        // Old cells are cleared so a rebuild does not append to the previous row.
        container.removeAllViews();
        icons = new SimpleDraweeView[count];
        labels = new TextView[count];
        for (int i = 0; i < count; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_travel_utilbar, container, false);
            // Weight 1 on every cell makes them share the row's leftover width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F);
            view.setLayoutParams(params);
            container.addView(view);

            icons[i] = view.findViewById(R.id.img);
            labels[i] = view.findViewById(R.id.text);

            // A rebuild from setItems passes false, because bindLabels sets the text right after.
            if (initLabel) {
                labels[i].setText(labelNames[i]);
            }


            // Each cell's listener keeps its own index.
            final int position = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11677, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(view,this);
                    onItemClick(position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        }
        return this;
    }


    public void setItems(ArrayList<CMSItem> items, boolean animate) {
        if (PatchProxy.proxy(new Object[]{items, new Byte(animate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11674, new Class[]{ArrayList.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Null input is ignored, and the previous items and cells stay.
        if (items == null) {
            return;
        }
        this.items = items;

        int size = items.size();
        // For example, if the row was built with 4 cells and 3 items arrive, count becomes 3 and
        // the row is rebuilt with 3 cells. If 4 items arrive, the 4 existing cells are reused.
        if (size != count) {
            count = size;
            build(false, null);
        }
        bindLabels(items);
    }

    private void bindLabels(ArrayList<CMSItem> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 11675, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // After setItems, count equals data.size(), so each index is in range.
        for (int i = 0; i < count; i++) {
            CMSItem item = data.get(i);
            labels[i].setText(item.getName());
            icons[i].setImageURI(item.getImgUrl());

        }
    }

    private void onItemClick(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11676, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A click on a cell with no matching item, or before any items are set, does nothing.
        if (items == null || position > items.size() - 1 || position < 0) {
            return;
        }
        new AppRouter().navigate(context, items.get(position).getGoToUrl());
    }
}
