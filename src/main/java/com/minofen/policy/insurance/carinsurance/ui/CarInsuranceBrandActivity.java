/*
 * Shows the brand and series picker. The list header is inflated into a HeadViewHolder, which is
 * passed with the activity to a BrandPresenter. initView then calls initHolder and bindBrandList
 * on that presenter, in that order. The header exists before the presenter is built, because the
 * presenter receives it in its constructor.
 */
package com.minofen.policy.insurance.carinsurance.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.policy.R;
import com.minofen.policy.insurance.carinsurance.presenter.BrandPresenter;

public class CarInsuranceBrandActivity extends ActivityBase {
    private BrandPresenter brandHelper;
    public static final String ACTION_URI = "zaapp://zai.car.brand";
    @BindView(R.id.list)
    public ListView list;
    public HeadViewHolder headViewHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_carinsurance_brand;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No base presenter; the brand list is driven by the BrandPresenter kept in brandHelper
        // instead.
        return null;
    }

    @Override
    protected void initView() {
        headViewHolder = HeadViewHolder.create(R.layout
            .item_carinsurance_brand_head, context);
        brandHelper = new BrandPresenter(this, headViewHolder)
            .setTitle("品牌车系");
        brandHelper.initHolder();
        brandHelper.bindBrandList();
    }

    @Override
    protected void initData() {

    }

    public static class HeadViewHolder {
        @BindView(R.id.latter_grid)
        public GridView latterGrid;
        @BindView(R.id.title_text)
        public TextView titleText;
        @BindView(R.id.brand_grid)
        public GridView brandGrid;
        public View rootView;

        HeadViewHolder(int layoutId, Context context) {
            // Inflated with a null parent, so the root is attached nowhere here and the layout
            // params of its XML root are not applied until it is added to a parent.
            rootView = LayoutInflater.from(context).inflate(layoutId, null);
            // Looks up the three annotated views under rootView and assigns them to this holder's
            // fields.
            ButterKnife.bind(this, rootView);
        }

        static HeadViewHolder create(int layoutId, Context context) {
            return new HeadViewHolder(layoutId, context);
        }

    }
}
