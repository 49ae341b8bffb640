/*
 * Shows CMS tips either as a looping text of several items or as one title text. setItems picks
 * the mode, and setTipVisible then makes exactly one of the two views visible. The placeholder is
 * stored but the shown code never reads it.
 */
package com.minofen.policy.insurance.travel.ui.delegate;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.LooperTextView;

import java.util.ArrayList;
import java.util.List;

public class TipBanner {
    private Activity activity;
    private TextView titleText;
    private LooperTextView looperText;
    private View placeholder;

    public TipBanner(Activity activity, LooperTextView looperText, TextView titleText, ImageView placeholder) {
        this.activity = activity;
        this.titleText = titleText;
        this.looperText = looperText;
        this.placeholder = placeholder;
    }

    /**
     * True shows titleText and hides looperText, and false does the reverse. INVISIBLE keeps the
     * hidden view's space in the layout.
     */
    private void setTipVisible(boolean placeholderVisible) {
        looperText.setVisibility(placeholderVisible ? View.INVISIBLE : View.VISIBLE);
        titleText.setVisibility(!placeholderVisible ? View.INVISIBLE : View.VISIBLE);
    }

    public void setItems(final ArrayList<CMSItem> items, boolean isMore) {
        boolean placeholderVisible = false;

        // A do-while(false) block used so each case can break straight to the visibility step.
        do {
            if (items == null || items.size() < 1) {
                // An empty or null list shows the title view without setting its text, so it keeps
                // whatever text it already had.
                placeholderVisible = true;
                break;
            }

            // Two or more items go to the looper. For example, size 3 gives placeholderVisible
            // false and the looper shows.
            if (items.size() != 1) {
                looperText.setTipList(items);
                looperText.setOnClickPosition(new LooperTextView.OnPositionClickListener() {
                    @Override
                    public void onPositionClick(List<CMSItem> tipList,int position) {
                        Router router = new Router();
                        // Multi-item taps navigate through Router with the tapped item's go-to
                        // URL.
                        router.navigate(activity, tipList.get(position).getGoToUrl());
                    }
                });
                break;
            }

            // Exactly one item lands here and is shown as the title. Unlike the looper path, its
            // tap goes through CmsNavigator with the whole item.
            titleText.setText(items.get(0).getName());
            titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CmsNavigator.getInstance().jump(activity, items.get(0));
                }
            });
            placeholderVisible = true;

        } while (false);
        setTipVisible(placeholderVisible);
    }
}
