/*
 * Lets the user enter a car's plate, brand, vinNo, register date and engineNo and save them
 * through CarInsurancePresenter. initView refills the form from intent extras when hasData is set.
 * onClick routes taps to CarInsuranceFormHelper pickers, to a save request, or to the brand screen
 * with the current form in a bundle. onDataBack and onNoData end the loading state that the save
 * started. onClick relies on formHelper, which is only set in initData.
 */
package com.minofen.policy.insurance.carinsurance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.insurance.carinsurance.helper.CarInsuranceFormHelper;
import com.minofen.policy.insurance.carinsurance.presenter.CarInsurancePresenter;

public class CarInsuranceAddCarActivity extends ActivityBase implements DataCallback {
    private CarInsuranceFormHelper formHelper;

    public static final String ACTION_URI = "zaapp://zai.car.addcar";

    @BindView(R.id.car_license)
    public TextView carLicense;
    @BindView(R.id.et_plate)
    public EditText etPlate;
    @BindView(R.id.et_brand)
    public TextView etBrand;
    @BindView(R.id.et_vinno)
    public EditText etVinno;
    @BindView(R.id.tv_register_time)
    public TextView tvRegisterTime;
    @BindView(R.id.et_engine)
    public EditText etEngine;
    @BindView(R.id.confirm_btn)
    Button confitmBtn;

    /**
     * Tag sent with the save request and compared with 1 in onDataBack; the two must change
     * together.
     */
    private final int requestType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_carinsurance_add_car;
    }

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();

        // Without hasData the form stays as laid out. The bundle built in onClick's brand branch
        // always sets it to true.
        boolean hasData = intent.getBooleanExtra("hasData", false);
        if (!hasData) {
            return;
        }
        etBrand.setText(intent.getStringExtra("brand"));
        etEngine.setText(intent.getStringExtra("engineNo"));
        String plateNumber = intent.getStringExtra("plateNumber");
        // The first character of the plate goes to carLicense and the rest to etPlate, so a
        // 7-character plate leaves 6 characters in etPlate. A blank plate skips the split and is
        // written to etPlate as is.
        if (!StringUtils.isBlank(plateNumber)) {
            String carLicenseStr = plateNumber.substring(0, 1);
            carLicense.setText(carLicenseStr);
            plateNumber = plateNumber.substring(1);
        }
        etPlate.setText(plateNumber);
        etVinno.setText(intent.getStringExtra("vinNo"));

        // "yyyy-MM-dd" is shown as "yyyy年MM月dd号"
        String registerDate = intent.getStringExtra("registerDate");
        String formString = registerDate;
        // Only the first two dashes are replaced. Text with no dash, such as the already formatted
        // date the brand branch of onClick puts in its bundle, is shown unchanged.
        if (registerDate.contains("-")) {
            formString = registerDate.replaceFirst("-", "年").replaceFirst("-", "月") + "号";
        }
        tvRegisterTime.setText(formString);

    }

    @Override
    protected void initData() {
        formHelper = new CarInsuranceFormHelper(this).setTitle("保骉车险");
    }

    @OnClick
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_register_time) {
            formHelper.showDatePicker((TextView) v);
        } else if (id == R.id.car_license) {
            formHelper.showLicensePicker((TextView) v);
        } else if (id == R.id.q1 || id == R.id.q2 || id == R.id.q3) {
            formHelper.showTips();
        } else if (id == R.id.confirm_btn) {
            // When checkInput fails, nothing is sent and loading is not shown. The plate sent is
            // the carLicense text plus the upper-cased etPlate text, and the shown date is turned
            // back by formatDate.
            if (formHelper.checkInput()) {
                ((CarInsurancePresenter) presenter).saveCarInfo(requestType, etBrand.getText().toString().toUpperCase(),
                    carLicense.getText().toString() + etPlate.getText().toString().toUpperCase(),
                    etVinno.getText().toString().toUpperCase(),
                    formHelper.formatDate(tvRegisterTime.getText().toString()),
                    etEngine.getText().toString().toUpperCase(),
                    this);
                // Loading starts after the request is issued; onDataBack and onNoData each hide
                // it.
                showLoading();
            }
        } else if (id == R.id.arrow || id == R.id.et_brand) {
            // Uses the same keys initView reads, so a bundle built here can refill this form,
            // displayed date text included.
            Bundle b = new Bundle();
            b.putBoolean("hasData", true);
            // the whole plate, province first, which initView splits again
            b.putString("plateNumber", carLicense.getText().toString() + etPlate.getText().toString());
            b.putString("brand", etBrand.getText().toString());
            b.putString("vinNo", etVinno.getText().toString());
            b.putString("registerDate", tvRegisterTime.getText().toString());
            b.putString("engineNo", etEngine.getText().toString());
            new UrlRouter().open(context, CarInsuranceBrandActivity.ACTION_URI, b);
        }
    }

    @Override
    public void onDataBack(int requestType, Object data) {
        hideLoading();
        // Only request type 1 shows the toast and opens the home URI with FLAG_ACTIVITY_CLEAR_TOP,
        // which finishes activities above an existing instance of the target.
        if (1 == requestType) {
            ToastUtils.showToastWithFallback("保存成功！");
            new UrlRouter().open(context, "zaapp://zai.auto.insurance.v3.home", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    @Override
    public void onNoData(int requestType, ResponseBase response) {
        hideLoading();
        // Shows response.returnMsg; the form keeps its contents for another attempt.
        ToastUtils.showToastWithFallback(response.returnMsg);

    }

    /**
     * initPresenter returns this object, and onClick casts the base presenter field back to
     * CarInsurancePresenter to call saveCarInfo.
     */
    protected CarInsurancePresenter createPresenter() {
        return new CarInsurancePresenter();
    }
}
