/*
 * Binds one search hit to a row by setting its title, an optional count line and a click that
 * opens the item's url. It relies on BaseSearchViewHolder for inflation, keyword highlighting and
 * routing.
 */
package com.minofen.user.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.user.R;
import com.minofen.user.search.data.SearchResultItem;

import java.util.ArrayList;

public class JinglingViewHolder extends BaseSearchViewHolder<SearchResultItem> {

    TextView titleView;
    TextView desView;

    public JinglingViewHolder(Context mContext, int layout, ViewGroup parent, ArrayList key) {
        super(mContext, layout, parent, key);
    }

    @Override
    void initViews(View view) {
        titleView = (TextView) view.findViewById(R.id.text_title);
        desView = (TextView) view.findViewById(R.id.des);
    }

    void bindItem(SearchResultItem item, int pos) {
        if (item != null) {
            // Highlighting is used only when at least one keyword exists and the title is
            // non-empty. Otherwise the raw title is shown, with null shown as an empty string.
            if (keywords != null && keywords.size() > 0 && !TextUtils.isEmpty(item.title)) {
                titleView.setText(highlightKeywords(item.title));
            } else {
                titleView.setText(item.title != null ? item.title : "");
            }
            // The line is cleared first because holders are reused. Without this, a previous
            // item's count would remain whenever this item's count is missing, zero or invalid.
            desView.setText("");
            try {
                // remark1 should be an integer count, and only values above zero are shown. A
                // non-numeric value is swallowed and leaves desView empty.
                if (!TextUtils.isEmpty(item.remark1)) {
                    int i = Integer.parseInt(item.remark1);
                    if (i > 0) {
                        setTextIfNotEmpty(desView, "有" + i + "个人提问");
                    }
                }
            } catch (Exception e) {
            }
            // The whole row is clickable, not only the title.
            setOpenUrlOnClick(itemView, item.url);
        }
    }
}
