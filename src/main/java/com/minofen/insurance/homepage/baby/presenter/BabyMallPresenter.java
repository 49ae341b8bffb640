/*
 * A home-page card view that shows CMS mall entries in a horizontal list. The constructor inflates
 * the layout, binds views and installs an adapter that starts empty, and setData later hands the
 * entries to that adapter. A null bean hides the card; a bean without entries keeps it visible and
 * leaves the adapter's current items.
 */
package com.minofen.insurance.homepage.baby.presenter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.minofen.insurance.R;
import com.minofen.insurance.homepage.baby.adapter.BabyMallAdapter;
import com.minofen.insurance.homepage.baby.data.CmsMyResourceBean;
import com.minofen.insurance.homepage.baby.ui.BabyFragment;

import java.util.ArrayList;
import java.util.List;

public class BabyMallPresenter extends FrameLayout {
    @BindView(R.id.baby_mall_title)
    TextView mBabyMallTitle;
    @BindView(R.id.baby_mall_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.baby_mall_root)
    RelativeLayout mBabyMallRoot;

    public BabyMallPresenter(@NonNull Context context) {
        this(context, null);
    }

    public BabyMallPresenter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyMallPresenter(@NonNull Context context, @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.baby_mall_presenter, this);
        ButterKnife.bind(this);
        // Must follow bind, because setupRecycler uses the bound RecyclerView.
        setupRecycler();
    }

    private BabyMallAdapter adapter;

    private void setupRecycler() {
        LinearLayoutManager recommendLayoutManager = new LinearLayoutManager(getContext(),
            LinearLayoutManager.HORIZONTAL, false);
        mRecycler.setLayoutManager(recommendLayoutManager);
        // Nested scrolling is off so the list does not join a parent's nested scrolling, and it
        // does not take focus in touch mode.
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setFocusableInTouchMode(false);
        adapter = new BabyMallAdapter(getContext(), new ArrayList<CmsMyResourceBean.DataBean>());
        mRecycler.setAdapter(adapter);
    }

    public void setData(CmsMyResourceBean babyMall) {
        if (babyMall != null) {
            List<CmsMyResourceBean.DataBean> data = babyMall.getData();
            if (data != null && data.size() != 0) {
                // The whole list goes to the adapter unchanged; how it is kept is up to
                // BabyMallAdapter.
                adapter.setMallItems(data);
                BabyFragment.setRegionName(babyMall, mBabyMallTitle);
            }
            // Visible even when the bean has no entries, in which case the title and list keep
            // their earlier state.
            mBabyMallRoot.setVisibility(VISIBLE);
        } else {
            mBabyMallRoot.setVisibility(GONE);
        }
    }
}
