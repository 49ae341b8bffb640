/*
 * Fills a grid with one centred white TextView per IVRDetail, showing its IVRCName and carrying
 * the item as the view's tag.
 */
package com.minofen.user.ui.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minofen.user.advert.ScreenUtils;
import com.minofen.user.data.IVRDetail;

import java.util.Collections;
import java.util.List;

public class IvrGridAdapter extends BaseAdapter {

    /**
     * Starts as an empty list, so getCount returns 0 until details are assigned.
     */
    List<IVRDetail> details = Collections.emptyList();

    // An odd trailing item is shown outside the grid, so only an even count is laid out here
    @Override
    public int getCount() {
        // For example, 5 details give a count of 4, 4 give 4, and an empty list gives 0.
        return details.size() % 2 == 0 ? details.size() : details.size() - 1;
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        // A recycled view is reused as it is; only new views get the styling and a height of 50dp,
        // converted to pixels by ScreenUtils.
        if (null == view) {
            view = new TextView(parent.getContext());
            view.setBackgroundColor(Color.WHITE);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            view.setTextColor(0xff282828);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dp2px(parent.getContext(), 50.0F)));
        }
        IVRDetail detail = details.get(position);
        view.setText(detail.IVRCName);
        // The tag lets code that holds only the view reach the IVRDetail behind it.
        view.setTag(detail);
        return view;
    }
}
