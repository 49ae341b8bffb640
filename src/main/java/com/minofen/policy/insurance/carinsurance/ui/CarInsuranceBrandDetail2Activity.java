/*
 * Shows the detail list for one brand and car family, with brandName, brandCode and familyCode
 * passed in the intent. initViews inflates the head layout and makes the choice cover absorb all
 * touches. loadData then builds a CarBrandDetail2Presenter around the activity and head holder,
 * stores the three identifiers and sends them with the list request. Clicks on the two choose
 * views are forwarded to that presenter as choice 1 or 2, and results come back through onDataBack
 * or onNoData, which both hide the loading indicator.
 */
package com.minofen.policy.insurance.carinsurance.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.PullUpLoadMoreListView;
import com.minofen.policy.R;
import com.minofen.policy.insurance.carinsurance.presenter.CarBrandDetail2Presenter;
import com.minofen.policy.insurance.carinsurance.presenter.CarInsurancePresenter;

/**
 * 品牌车系详情2
 */
public class CarInsuranceBrandDetail2Activity extends ActivityBase implements DataCallback {
    @BindView(R.id.list)
    public PullUpLoadMoreListView list;
    @BindView(R.id.choice_cover)
    public ViewGroup choiceCover;
    @BindView(R.id.choice_list)
    public ListView choiceList;

    /**
     * Assigned in loadData; onClick and onDataBack both call into it, so they depend on loadData
     * having run.
     */
    private CarBrandDetail2Presenter choiceAdapter;

    /**
     * These three are copied from the intent in loadData and then used as filters in the list
     * request.
     */
    public String brandName;
    public String brandCode;
    public String familyCode;

    private HeadViewHolder headHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_carinsurance_brand_detail2;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected CarInsurancePresenter newPresenter() {
        return new CarInsurancePresenter();
    }

    @Override
    protected void initViews() {
        headHolder = HeadViewHolder.create(R.layout.item_carinsurance_brand_detail2_head, context);

        // the cover swallows touches so the list below it cannot be scrolled
        choiceCover.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        // The presenter is built before the fields below are set, so it takes brandName straight
        // from the intent rather than from the field.
        choiceAdapter = new CarBrandDetail2Presenter(this, headHolder).bindView("选择年款", intent.getStringExtra("brandName"));
        brandName = intent.getStringExtra("brandName");
        brandCode = intent.getStringExtra("brandCode");
        familyCode = intent.getStringExtra("familyCode");

        ((CarInsurancePresenter) presenter).loadList(1, brandCode, "", familyCode, "", brandName, "1", "50", this);
        // Shown after the request is issued; onDataBack and onNoData each hide it again.
        showLoading();
    }

    /**
     * Handles both choose views, mapping choose1 to choice 1 and choose2 to choice 2; clicks reach
     * this method through the binding's debouncing listeners.
     */
    @OnClick({R.id.choose1, R.id.choose2})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose1:
                choiceAdapter.onChoiceSelected(1);
                break;
            case R.id.choose2:
                choiceAdapter.onChoiceSelected(2);
                break;
        }
    }

    @Override
    public void onDataBack(int type, Object o) {
        hideLoading();
        // Type 1 passes true and type 2 passes false to setCarData; other types only hide the
        // indicator.
        switch (type) {
            case 1:
                choiceAdapter.setCarData(o, true);
                break;
            case 2:
                choiceAdapter.setCarData(o, false);
                break;
        }
    }

    @Override
    public void onNoData(int type, ResponseBase responseBase) {
        hideLoading();
        // Besides hiding the indicator this toasts responseBase.returnMsg, so responseBase must
        // not be null when this is called.
        ToastUtils.showToastWithFallback(responseBase.returnMsg);
    }

    /**
     * Head view for the list, built the same way as in the first brand detail screen: inflated
     * without a parent and bound by ButterKnife.
     */
    public static class HeadViewHolder {
        public View rootView;
        @BindView(R.id.title_text)
        public TextView titleText;

        static HeadViewHolder create(int layoutId, Context context) {
            return new HeadViewHolder(layoutId, context);
        }

        HeadViewHolder(int layoutId, Context context) {
            this.rootView = LayoutInflater.from(context).inflate(layoutId, null);
            ButterKnife.bind(this, rootView);
        }
    }
}
