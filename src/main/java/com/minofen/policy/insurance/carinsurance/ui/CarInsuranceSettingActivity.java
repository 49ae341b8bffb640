/*
 * Lets the user confirm an insurance company and an effective date and save them. The company name
 * comes from the companyName extra, shown in initViews and again on every resume. A hasData launch
 * pre-fills the date from the effctiveDate extra in display form. Taps on the company field or
 * arrow reopen the company list with isUpdate set, and the date field opens a DateSelectDialog.
 * Confirm checks that a date is present, turns the display date back into dashes and calls save on
 * the presenter; a type 1 result shows a toast and routes on with CLEAR_TOP.
 */
package com.minofen.policy.insurance.carinsurance.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.ActivityHelper;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.DateSelectDialog;
import com.minofen.policy.R;
import com.minofen.policy.insurance.carinsurance.presenter.CarInsurancePresenter;

/**
 * 车险设置
 */
public class CarInsuranceSettingActivity extends ActivityBase implements DataCallback {
    public static final String ACTION_URI = "zaapp://zai.car.setting";

    private final int defaultType = 1;
    @BindView(R.id.et_company)
    TextView etCompanyName;
    @BindView(R.id.et_date)
    TextView etDate;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;

    private ActivityHelper titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_carinsurance_setting;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected CarInsurancePresenter newPresenter() {
        return new CarInsurancePresenter();
    }

    @Override
    protected void readExtras() {
        super.readExtras();
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initViews() {

        etCompanyName.setText(intent.getStringExtra("companyName"));

        titleBar = (ActivityHelper) new ActivityHelper<>(this)
                .setTitle("样例车险");


        if (intent.getBooleanExtra("hasData", false)) {
            // Only the first two dashes are replaced, so a year-month-day value gets the year mark
            // after the year and the month mark after the month, and the day mark is appended;
            // formatDate reverses this on save.
            etDate.setText(getIntent().getStringExtra("effctiveDate").replaceFirst("-", "年").replaceFirst("-", "月") + "号");
        }
    }

    @Override
    protected void loadData() {
    }

    /**
     * 日期、确认按钮和保险公司的点击
     */
    @OnClick({R.id.confirm_btn, R.id.et_company, R.id.et_date, R.id.arrow1})
    void onClick(final View view) {
        switch (view.getId()) {
            case R.id.et_date:
                showDatePicker((TextView) view);
                break;
            case R.id.confirm_btn:
                // Save runs only when a date has been chosen; otherwise isDateValid shows its own
                // toast and nothing is sent.
                if (isDateValid()) {
                    // Shown before the save request with type 1; onDataBack or onNoData hides it
                    // again.
                    showLoading();
                    ((CarInsurancePresenter) presenter).save(1, etCompanyName.getText().toString(), formatDate(etDate.getText().toString()), this);
                }
                break;
            // The arrow and the company field share this case; both reopen the company list with
            // isUpdate true, so that list comes back here using CLEAR_TOP.
            case R.id.arrow1:
            case R.id.et_company:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isUpdate", true);
                new UrlRouter().open(context, CarInsuranceListActivity.ACTION_URI, bundle);
                break;
        }
    }

    @Override
    public void onDataBack(int type, Object o) {
        hideLoading();
        // Only a type 1 result counts as a successful save; other types just hide the indicator.
        if (1 == type) {
            ToastUtils.showToastWithFallback("保存成功");
            new UrlRouter().open(context, "zaapp://zai.auto.insurance.v3.home", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    @Override
    public void onNoData(int type, ResponseBase responseBase) {
        hideLoading();
    }

    private void showDatePicker(final TextView dateView) {
        String leftTitle = getResources().getString(R.string.cancel);
        String rightTitle = getResources().getString(R.string.ok);
        final DateSelectDialog dialog = DateSelectDialog.newInstance(leftTitle, rightTitle, true, false, false, 2, true);
        dialog.setListener(new DateSelectDialog.OnDateSelectListener() {
            @Override
            public void onConfirm(String date) {
                // The picked date string is written into the view as given, and the confirm path
                // later converts it with formatDate before saving.
                dateView.setText(date);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    private boolean isDateValid() {
        // Only emptiness is checked; the text is not parsed, so any non-empty value passes.
        if (TextUtils.isEmpty(etDate.getText().toString())) {
            ToastUtils.showToastWithFallback("请选择日期");
            return false;
        }
        return true;
    }

    /**
     * Reverses the display form: every year and month mark becomes a dash and every day mark is
     * removed, so text without these marks passes through unchanged.
     */
    public String formatDate(String date) {
        date = date.replace("年", "-");
        date = date.replace("月", "-");
        date = date.replace("号", "");
        return date;
    }

    /**
     * Sets the company text from the current intent on every resume, so the field shows whatever
     * companyName the activity's intent holds at that point.
     */
    @Override
    public void onResume() {
        super.onResume();
        Intent i = getIntent();
        etCompanyName.setText(i.getStringExtra("companyName"));
    }
}
