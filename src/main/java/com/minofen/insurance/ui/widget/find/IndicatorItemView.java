/*
 * Shows one titled indicator tab with an underline. It inflates its layout into itself and
 * restyles the title and underline whenever the selected state changes.
 */
package com.minofen.insurance.ui.widget.find;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.insurance.R;

public class IndicatorItemView extends RelativeLayout {
    CharSequence title;

    TextView titleView;
    ImageView bottomLineView;

    public IndicatorItemView(Context context, CharSequence title) {
        super(context);
        this.title = title;
        // The title is stored before the views are inflated, because initViews writes it into the
        // text view.
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_indicator_item_layout, this);
        titleView = findViewById(R.id.item_name);
        bottomLineView = findViewById(R.id.item_bottom_line);
        titleView.setText(title);
    }

    @Override
    public void setSelected(boolean isSelected) {
        super.setSelected(isSelected);
        if (isSelected) {
            // When selected, the tab uses 16dp darker text and a visible underline.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            titleView.setTextColor(Color.parseColor("#ff464646"));
            bottomLineView.setVisibility(VISIBLE);
        } else {
            // When not selected, the tab uses 13dp lighter text; INVISIBLE keeps the underline's
            // space, so the item height does not jump when selection changes.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            titleView.setTextColor(Color.parseColor("#ff666666"));
            bottomLineView.setVisibility(INVISIBLE);
        }
    }
}
