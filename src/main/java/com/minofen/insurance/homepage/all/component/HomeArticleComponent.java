package com.minofen.insurance.homepage.all.component;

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

    @BindView
    TextView titleText;

    @BindView
    TextView moreText;

    @BindView
    SimpleDraweeView draweeView;

    @BindView
    View bottomMoreLL;

    @BindView
    RecyclerView recyclerView;

    protected HomeArticleComponent() {
        super(null);
    }
}
