package com.minofen.insurance.module.travel.compnoent.main;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.module.lending.customview.LooperTextView;
import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The travel home's news line: one news item stands as plain text, several take turns in the
 * looper; a tap opens the news item.
 */
public class TravelZiXunDelegate {

    private final Activity activity;
    private final LooperTextView looperText;
    private final TextView defaultText;
    private final ImageView icon;

    public TravelZiXunDelegate(Activity activity, LooperTextView looperText, TextView defaultText, ImageView icon) {
        this.activity = activity;
        this.looperText = looperText;
        this.defaultText = defaultText;
        this.icon = icon;
    }

    /**
     * An empty or null list leaves the line as it is.
     */
    public void setData(final ArrayList<CMS.CMSItem> news, boolean needRefresh) {
        if (news == null || news.isEmpty()) {
            return;
        }
        boolean single = news.size() == 1;
        if (single) {
            defaultText.setText(news.get(0).getName());
            defaultText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CmsItemNavigator.with(activity).open(news.get(0), false).start();
                }
            });
        } else {
            looperText.setTipList(news);
            looperText.setOnClickPosition(new LooperTextView.OnClickPositionListener() {
                @Override
                public void onClickPosition(List<CMS.CMSItem> tipList, int position) {
                    CmsItemNavigator.with(activity).open(tipList.get(position), false).start();
                }
            });
        }
        looperText.setVisibility(single ? View.INVISIBLE : View.VISIBLE);
        defaultText.setVisibility(single ? View.VISIBLE : View.INVISIBLE);
    }
}
