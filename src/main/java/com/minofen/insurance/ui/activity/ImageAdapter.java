/*
 * Builds one pager page per list item, showing that item's drawable resource, and reports taps to
 * the listener with the page index and whether it is the final page.
 */
package com.minofen.insurance.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.minofen.base.views.adapter.PagerArrayAdapter;
import com.minofen.insurance.R;

import java.util.ArrayList;

public class ImageAdapter extends PagerArrayAdapter<Integer> {
    interface  OnImageClickListener {
        void onClick(int position, boolean isLast);
    }

    OnImageClickListener itemClickListener;

    public ImageAdapter(Context context, ArrayList<Integer> items, OnImageClickListener listener) {
        super(context, items);
        itemClickListener = listener;
    }

    @Override
    public View createPage(final int position) {
        View imgV = LayoutInflater.from(context).inflate(R.layout.item_image, null);
        // Each item is a drawable resource ID, set as the background of the img view.
        imgV.findViewById(R.id.img).setBackground(context.getResources().getDrawable(items.get(position)));

        imgV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLast is true only for index getCount() - 1; with four images, tapping page 3
                // passes (3, true).
                if(position == getCount() - 1) {
                    itemClickListener.onClick(position,true);
                }else {
                    itemClickListener.onClick(position,false);

                }
            }
        });

        return imgV;
    }
}
