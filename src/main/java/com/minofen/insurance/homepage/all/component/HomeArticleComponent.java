package com.minofen.insurance.homepage.all.component;


import com.minofen.insurance.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Declares the bound views of an article block. The only constructor is protected and passes a
 * null Context to LinearLayout.
 */
public class HomeArticleComponent extends LinearLayout {

    @BindView(R.id.title)
    TextView titleText;

    @BindView(R.id.more)
    TextView moreText;

    @BindView(R.id.drawee)
    SimpleDraweeView draweeView;

    @BindView(R.id.bottom_more_ll)
    View bottomMoreLL;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    protected HomeArticleComponent() {
        super(null);
    }
}
