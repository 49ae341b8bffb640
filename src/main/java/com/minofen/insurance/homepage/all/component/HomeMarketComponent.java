/*
 * Container for a home market section with a title, a "more" label and a grid;
 * HomeMarketComponent_ViewBinding fills those fields, and 12dp of bottom padding is applied each
 * time the view is attached.
 */
package com.minofen.insurance.homepage.all.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.minofen.base.utils.DeviceUtils;
import com.minofen.insurance.R;

public class HomeMarketComponent extends LinearLayout {
    @BindView(R.id.grid_view)
    RecyclerView recyclerView;

    @BindView(R.id.title)
    TextView titleText;

    @BindView(R.id.more)
    TextView moreText;

    protected HomeMarketComponent() {
        super(null);
    }

    public HomeMarketComponent(Context context) {
        super(context);
    }

    public HomeMarketComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Top, left and right padding are reset to zero here, overriding any padding set in XML.
        setPadding(0, 0, 0, DeviceUtils.dpToPxDensity(getContext(), 12.0F));
    }
}
