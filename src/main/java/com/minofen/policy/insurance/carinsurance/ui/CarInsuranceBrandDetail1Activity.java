/*
 * Shows the car series list for one brand, whose name arrives in the intent extra brandName.
 * initViews inflates a detached head view, reads the brand name and hands the activity, head
 * holder, a title and a CarInsuranceApi to a CarBrandDetail1Presenter. loadData then asks the
 * CarInsurancePresenter for the list, using the brandName set in initViews, and shows a loading
 * indicator. Results return through onDataBack, where the type code picks the second argument to
 * setCarData, and every callback first hides the indicator.
 */
package com.minofen.policy.insurance.carinsurance.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.policy.R;
import com.minofen.policy.insurance.carinsurance.presenter.CarBrandDetail1Presenter;
import com.minofen.policy.insurance.carinsurance.request.CarInsuranceApi;
import com.minofen.policy.insurance.carinsurance.presenter.CarInsurancePresenter;

/**
 * 品牌车系详情1
 */
public class CarInsuranceBrandDetail1Activity extends ActivityBase implements DataCallback {
    @BindView(R.id.list)
    public ListView list;

    /**
     * Despite its name this holds the detail presenter that receives the loaded data; it stays
     * null until initViews runs.
     */
    private CarBrandDetail1Presenter adapter;

    public String brandName;

    private HeadViewHolder headHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_carinsurance_brand_detail1;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here so the type is narrowed to CarInsurancePresenter, which
     * loadData casts the base presenter back to.
     */
    protected CarInsurancePresenter newPresenter() {
        return new CarInsurancePresenter();
    }

    @Override
    protected void initViews() {
        headHolder = HeadViewHolder.create(R.layout.item_carinsurance_brand_detail1_head, context);

        Intent intent = getIntent();
        // May be null if the extra is absent; the value goes unchanged to both the detail
        // presenter and the list request.
        brandName = intent.getStringExtra("brandName");

        adapter = new CarBrandDetail1Presenter(this, headHolder).bindView("品牌车系", brandName, new CarInsuranceApi());
    }

    /**
     * Issues the list request with type 1 and this activity as callback; the answer arrives in
     * onDataBack or onNoData, which both hide the indicator shown here.
     */
    @Override
    protected void loadData() {
        ((CarInsurancePresenter) presenter).loadList(1, "", "", "", "", brandName, "", "", this);
        showLoading();
    }

    @Override
    public void onDataBack(int type, Object o) {
        hideLoading();
        // Any type code other than 1 or 2 only hides the indicator and leaves the list as it was.
        switch (type) {
            case 1:
                adapter.setCarData(o, 1);
                break;
            case 2:
                adapter.setCarData(o, 2);
                break;
        }
    }

    @Override
    public void onNoData(int type, ResponseBase responseBase) {
        hideLoading();
    }

    /**
     * Head view for the list, built outside any parent so the caller can attach it; ButterKnife
     * fills titleText from the inflated root.
     */
    public static class HeadViewHolder {
        public View rootView;
        @BindView(R.id.title_text)
        public TextView titleText;

        static HeadViewHolder create(int layoutId, Context context) {
            return new HeadViewHolder(layoutId, context);
        }

        HeadViewHolder(int layoutId, Context context) {
            // A null root means the layout's own root layout params are not applied until the view
            // is added somewhere.
            this.rootView = LayoutInflater.from(context).inflate(layoutId, null);
            ButterKnife.bind(this, rootView);
        }
    }
}
