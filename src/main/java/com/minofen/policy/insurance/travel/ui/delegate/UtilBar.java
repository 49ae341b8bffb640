/*
 * Builds a row of equal-weight cells, each an icon and a label, inside a LinearLayout. Tapping a
 * cell opens the matching CMS item's go-to URL through Router. buildBars creates the cells and the
 * icon and label arrays. setItems rebuilds them when the item count differs from the cell count,
 * then fills in names and images.
 */
package com.minofen.policy.insurance.travel.ui.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.policy.R;
import com.minofen.user.cms.CMSItem;

import java.util.ArrayList;

public class UtilBar {
    private LinearLayout container;
    /**
     * Read only when buildBars is called with useDefaultLabel true, one label per cell index.
     */
    private String[] defaultLabels = new String[] { "积分抽奖", "自由定制", "一键报警", "风险警示" };
    private SimpleDraweeView[] icons;
    private TextView[] labels;
    private Context context;
    /**
     * Number of cells. It starts at 4, the length of the default labels, and then follows the size
     * of the last list passed to setItems.
     */
    private int count = defaultLabels.length;
    private ArrayList<CMSItem> items;

    public UtilBar(LinearLayout container, Context context) {
        this.container = container;
        this.context = context;
    }

    private void openItemUrl(int position) {
        // Taps on cells without a matching item do nothing. This covers items still being null, or
        // an empty list, where size - 1 is -1.
        if (items != null && position <= items.size() - 1 && position >= 0) {
            Router router = new Router();
            router.navigate(context, items.get(position).getGoToUrl());
        }
    }

    private void bindItems(ArrayList<CMSItem> items) {
        // Reads the first count items, so the list must hold at least that many. setItems makes
        // count equal to the list size before calling this.
        for (int i = 0; i < count; i++) {
            CMSItem cmsItem = items.get(i);
            labels[i].setText(cmsItem.getName());
            icons[i].setImageURI(cmsItem.getImgUrl());
        }
    }

    public UtilBar buildBars(boolean useDefaultLabel, ActivityBase activityBase) {
        // Returns null with no container or zero cells. For example, setItems with an empty list
        // sets count to 0, so the old cells stay on screen and bindItems does nothing.
        if (container == null || count <= 0) return null;

        // Clears the old cells so a rebuild replaces them rather than adding to them. The arrays
        // are recreated at the new size.
        container.removeAllViews();
        icons = new SimpleDraweeView[count];
        labels = new TextView[count];
        for (int i = 0; i < count; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_travel_utilbar, container, false);
            // Width is WRAP_CONTENT with weight 1.0, so the row's free space is shared equally
            // among the cells.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            view.setLayoutParams(layoutParams);
            container.addView(view);
            icons[i] = (SimpleDraweeView) view.findViewById(R.id.img);
            labels[i] = (TextView) view.findViewById(R.id.text);
            if (useDefaultLabel)
                labels[i].setText(defaultLabels[i]);

            // A final copy of i lets each listener keep its own cell index.
            final int index = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openItemUrl(index);
                }
            });
        }

        return this;
    }

    public void setItems(ArrayList<CMSItem> items, boolean isMore) {
        if (items == null) {
            return;
        }
        // The new list is stored before any rebuild, so taps read it at once.
        this.items = items;
        int curr = items.size();
        // With 4 cells and 5 items, count becomes 5 and the row is rebuilt without default labels.
        // With 4 items the existing cells are reused, which requires buildBars to have run
        // earlier.
        if (curr != count) {
            count = curr;
            buildBars(false, null);
        }
        bindItems(items);
    }
}
