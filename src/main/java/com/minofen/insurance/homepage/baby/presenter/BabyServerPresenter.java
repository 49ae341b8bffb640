/*
 * A home-page card view that lays out two, three or four CMS service entries using one of three
 * prebuilt child layouts. setData shows the child layout matching the entry count, hides the other
 * two, and passes each non-null entry to the view at the same position inside that layout. The
 * two- and four-entry layouts use BabyServerView2 throughout, while the three-entry layout puts a
 * BabyServerView1 first. Any other count changes no child layout but still sets the title; a null
 * bean hides the card.
 */
package com.minofen.insurance.homepage.baby.presenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.minofen.insurance.R;
import com.minofen.insurance.homepage.baby.data.CmsMyResourceBean;
import com.minofen.insurance.homepage.baby.ui.BabyFragment;
import com.minofen.insurance.homepage.baby.ui.BabyServerView1;
import com.minofen.insurance.homepage.baby.ui.BabyServerView2;

import java.util.List;

public class BabyServerPresenter extends FrameLayout {

    @BindView(R.id.baby_erke_title)
    TextView mBabyErkeTitle;
    @BindView(R.id.baby_erke_root)
    RelativeLayout mBabyErkeRoot;
    @BindView(R.id.baby_erke_item1)
    View mBabyErkeItem1;
    @BindView(R.id.baby_erke_item2)
    View mBabyErkeItem2;
    @BindView(R.id.baby_erke_item3)
    View mBabyErkeItem3;

    public BabyServerPresenter(@NonNull Context context) {
        this(context, null);
    }

    public BabyServerPresenter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyServerPresenter(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.baby_server_presenter, this);
        ButterKnife.bind(this);
    }

    public void setData(CmsMyResourceBean babyServer) {
        if (babyServer != null) {
            List<CmsMyResourceBean.DataBean> data = babyServer.getData();

            if (data != null && data.size() != 0) {

                // Item views are looked up inside the visible child layout, so the same ids
                // resolve to different views in each layout.
                if (data.size() == 2) {
                    mBabyErkeItem1.setVisibility(VISIBLE);
                    mBabyErkeItem2.setVisibility(GONE);
                    mBabyErkeItem3.setVisibility(GONE);
                    // The casts assume these view types in the layout; a mismatch throws
                    // ClassCastException at runtime.
                    BabyServerView2 view1 = (BabyServerView2) mBabyErkeItem1
                        .findViewById(R.id.baby_erke_view1);
                    BabyServerView2 view2 = (BabyServerView2) mBabyErkeItem1
                        .findViewById(R.id.baby_erke_view2);
                    // Null entries are skipped, leaving that view's earlier content in place.
                    if (data.get(0) != null) {
                        view1.setData(data.get(0));
                    }
                    if (data.get(1) != null) {
                        view2.setData(data.get(1));
                    }
                } else if (data.size() == 3) {
                    // Three entries select the second child layout.
                    mBabyErkeItem1.setVisibility(GONE);
                    mBabyErkeItem2.setVisibility(VISIBLE);
                    mBabyErkeItem3.setVisibility(GONE);
                    // The first slot here is a BabyServerView1, unlike every other slot.
                    BabyServerView1 view1 = (BabyServerView1) mBabyErkeItem2
                        .findViewById(R.id.baby_erke_view1);
                    BabyServerView2 view2 = (BabyServerView2) mBabyErkeItem2
                        .findViewById(R.id.baby_erke_view2);
                    BabyServerView2 view3 = (BabyServerView2) mBabyErkeItem2
                        .findViewById(R.id.baby_erke_view3);
                    if (data.get(0) != null) {
                        view1.setData(data.get(0));
                    }
                    if (data.get(1) != null) {
                        view2.setData(data.get(1));
                    }
                    if (data.get(2) != null) {
                        view3.setData(data.get(2));
                    }
                } else if (data.size() == 4) {
                    // Four entries select the third child layout, with four item views.
                    mBabyErkeItem1.setVisibility(GONE);
                    mBabyErkeItem2.setVisibility(GONE);
                    mBabyErkeItem3.setVisibility(VISIBLE);
                    BabyServerView2 view1 = (BabyServerView2) mBabyErkeItem3
                        .findViewById(R.id.baby_erke_view1);
                    BabyServerView2 view2 = (BabyServerView2) mBabyErkeItem3
                        .findViewById(R.id.baby_erke_view2);
                    BabyServerView2 view3 = (BabyServerView2) mBabyErkeItem3
                        .findViewById(R.id.baby_erke_view3);
                    BabyServerView2 view4 = (BabyServerView2) mBabyErkeItem3
                        .findViewById(R.id.baby_erke_view4);
                    if (data.get(0) != null) {
                        view1.setData(data.get(0));
                    }
                    if (data.get(1) != null) {
                        view2.setData(data.get(1));
                    }
                    if (data.get(2) != null) {
                        view3.setData(data.get(2));
                    }
                    if (data.get(3) != null) {
                        view4.setData(data.get(3));
                    }
                }

                // The title is set for any non-empty list, e.g. five entries leave all three child
                // layouts as they were but still update the heading.
                BabyFragment.setRegionName(babyServer, mBabyErkeTitle);
            }
            // Visible even when the list is null or empty.
            mBabyErkeRoot.setVisibility(VISIBLE);
        } else {
            mBabyErkeRoot.setVisibility(GONE);
        }
    }
}
