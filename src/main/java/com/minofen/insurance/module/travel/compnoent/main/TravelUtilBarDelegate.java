package com.minofen.insurance.module.travel.compnoent.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.ArrayList;

/**
 * The travel home's tool bar: a row of icon-and-label slots, at first one per default label; the
 * CMS tools replace them, and a tap opens the tool.
 */
public class TravelUtilBarDelegate {

    private final String[] defaultLabels = new String[]{"积分抽奖", "自由定制", "一键报警", "风险警示"};

    private final LinearLayout container;
    private final Context context;
    private SimpleDraweeView[] icons;
    private TextView[] labels;
    private ArrayList<CMS.CMSItem> items;
    private int count = defaultLabels.length;

    public TravelUtilBarDelegate(LinearLayout container, Context context) {
        this.container = container;
        this.context = context;
    }

    /**
     * Lays out the slots; with showLabels the default labels stand in them until the tools arrive.
     */
    public TravelUtilBarDelegate setUp(boolean showLabels) {
        container.removeAllViews();
        icons = new SimpleDraweeView[count];
        labels = new TextView[count];
        for (int i = 0; i < count; i++) {
            View slot = LayoutInflater.from(context).inflate(R.layout.item_travel_utilbar, container, false);
            slot.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            container.addView(slot);
            icons[i] = (SimpleDraweeView) slot.findViewById(R.id.img);
            labels[i] = (TextView) slot.findViewById(R.id.text);
            if (showLabels) {
                labels[i].setText(defaultLabels[i]);
            }
            final int position = i;
            slot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(position);
                }
            });
        }
        return this;
    }

    /**
     * One slot per tool; null leaves the bar as it is.
     */
    public void setData(ArrayList<CMS.CMSItem> tools, boolean needRefresh) {
        if (tools == null) {
            return;
        }
        items = tools;
        if (tools.size() != count) {
            count = tools.size();
            setUp(false);
        }
        for (int i = 0; i < count; i++) {
            labels[i].setText(tools.get(i).getName());
            icons[i].setImageURI(tools.get(i).getImgUrl());
        }
    }

    private void open(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return;
        }
        CmsItemNavigator.with(context).open(items.get(position), false).start();
    }
}
