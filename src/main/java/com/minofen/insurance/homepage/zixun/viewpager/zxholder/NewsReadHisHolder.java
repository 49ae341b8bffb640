/*
 * Shows a read-history marker row; tapping it asks the list listener to load more and logs a
 * trace, while bind and the divider hook do nothing because the row carries no per-item data.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.base.AppLogger;
import com.minofen.insurance.homepage.zixun.data.NewsReadTag;

public class NewsReadHisHolder extends ZxListBaseDelegate<NewsReadTag> {

    public NewsReadHisHolder(Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);
    }

    @Override
    void initView(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so a tap before one is set does nothing and
                // logs nothing.
                if (getListener() != null) {
                    getListener().onLoadMore();
                    AppLogger.getInstance().logTrace("tag:tt_list_click_refresh");
                }
            }
        });
    }

    @Override
    void bind(NewsReadTag tag, int position) {

    }

    @Override
    void setDividerVisible(boolean visible) {
    }

}
