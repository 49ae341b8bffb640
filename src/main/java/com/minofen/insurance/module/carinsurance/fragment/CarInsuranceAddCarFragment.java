/*
 * Screen for entering a car's plate, engine number, VIN, brand and registration date and
 * submitting them as a new car. onCreateView inflates and binds the views, builds an AddCarHelper,
 * then prefills the fields from the host activity's intent. onClick dispatches taps by view id:
 * pickers and popups go through the helper, the brand field opens CarInsuranceBrandActivity
 * carrying the current inputs, and confirm sends an addCar request. The reply comes back through
 * eventCallback, matched by addCarTag, which opens CarInsuranceActivityV3 on success.
 */
package com.minofen.insurance.module.carinsurance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minofen.appbasemodule.StringUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.module.carinsurance.CarInsuranceActivityV3;
import com.minofen.insurance.module.carinsurance.CarInsuranceBrandActivity;
import com.minofen.insurance.module.carinsurance.compnonent.AddCarHelper;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.service.ServiceManager;

public class CarInsuranceAddCarFragment extends FragmentBaseAll {

    @Bind(R.id.et_plate) public EditText etPlate;
    @Bind(R.id.et_engine) public EditText etEngine;
    @Bind(R.id.et_vinno) public EditText etVinno;
    @Bind(R.id.car_license) public TextView carLicense;
    @Bind(R.id.et_brand) public TextView etBrand;
    @Bind(R.id.confirm_btn) Button confitmBtn;
    @Bind(R.id.tv_register_time) public TextView tvRegisterTime;

    /**
     * Tag passed with the addCar request; eventCallback compares against it to pick this request's
     * reply out of all the events it receives.
     */
    private final String addCarTag = "addcar";

    /**
     * Created in onCreateView after binding, so onClick and eventCallback depend on onCreateView
     * having run first.
     */
    private AddCarHelper helper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_carinsurance_add_car, null);
        // Binding must come before fillFromIntent, which writes into the bound fields.
        ButterKnife.bind(this, view);

        helper = new AddCarHelper(this).setTitle("保骉车险");

        this.fillFromIntent();

        return view;
    }

    private void fillFromIntent() {
        Intent intent = getActivity().getIntent();
        // When hasData is absent or false, nothing is prefilled. The keys read here are the same
        // ones onClick writes when it opens the brand screen.
        boolean hasData = intent.getBooleanExtra("hasData", false);
        if (hasData) {
            etBrand.setText(intent.getStringExtra("brand"));
            etEngine.setText(intent.getStringExtra("engineNo"));

            // the first character of the plate number is the province prefix
            String plateNo = intent.getStringExtra("plateNumber");
            // Example: "X1234" puts "X" into carLicense and "1234" into etPlate; an empty or null
            // value skips the split.
            if(!StringUtils.isEmpty(plateNo)){
                this.carLicense.setText(plateNo.substring(0, 1));
                plateNo = plateNo.substring(1, plateNo.length());
            }
            this.etPlate.setText(plateNo);
            etVinno.setText(intent.getStringExtra("vinNo"));

            // yyyy-MM-dd is shown as yyyy年MM月dd号
            String registerDate = intent.getStringExtra("registerDate");
            // Only the first two hyphens are replaced: "A-B-C" becomes "A年B月C号" and "A-B" becomes
            // "A年B号". A value without a hyphen is shown unchanged.
            if(registerDate.contains("-")){
                registerDate = registerDate.replaceFirst("-", "年").replaceFirst("-", "月") + "号";
            }
            tvRegisterTime.setText(registerDate);
        }
    }

    @OnClick({R.id.et_brand, R.id.tv_register_time, R.id.car_license, R.id.q1, R.id.q2, R.id.q3, R.id.arrow, R.id.confirm_btn})
    void onClick(View view){
        switch (view.getId()){
            case R.id.car_license:
                helper.showLicensePicker((TextView)view);
                break;
            case R.id.q1:
            case R.id.q2:
            case R.id.q3:
                helper.dismissPopups();
                break;
            case R.id.et_brand:
            case R.id.arrow:
                // Both the brand text and the arrow open the brand screen. It is passed every
                // current input under the keys fillFromIntent reads, with hasData set to true.
                Intent toBrand = new Intent(this.getContext(), CarInsuranceBrandActivity.class);
                toBrand.putExtra("hasData", true);
                toBrand.putExtra("plateNumber", this.etPlate.getText().toString());
                toBrand.putExtra("brand", this.etBrand.getText().toString());
                toBrand.putExtra("vinNo", this.etVinno.getText().toString());
                toBrand.putExtra("registerDate", this.tvRegisterTime.getText().toString());
                toBrand.putExtra("engineNo", this.etEngine.getText().toString());
                this.startActivity(toBrand);
                break;
            case R.id.tv_register_time:
                helper.showDatePicker((TextView)view);
                break;
            case R.id.confirm_btn:
                // Nothing is sent unless the helper accepts the inputs. The text fields are
                // upper-cased, and the plate is the carLicense prefix followed by the upper-cased
                // rest, so "X" and "ab12" give "XAB12". The displayed date goes back through
                // helper.formatDate.
                if(helper.validateInput()){
                    String brand = this.etBrand.getText().toString().toUpperCase();
                    String plate = this.carLicense.getText().toString() + this.etPlate.getText().toString().toUpperCase();
                    String vinno = this.etVinno.getText().toString().toUpperCase();
                    String date = this.helper.formatDate(this.tvRegisterTime.getText().toString());
                    String engine = this.etEngine.getText().toString().toUpperCase();
                    ServiceManager.getInstance().addCar(addCarTag, brand, plate, vinno, date, engine);
                    // The spinner is hidden again in eventCallback when the reply tagged addCarTag
                    // arrives.
                    showProgress(true);
                }
                break;
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object rsp) {
        // Events with any other tag are ignored, and false is returned for every event, handled or
        // not.
        if (addCarTag.equals(eventTag)) {
            showProgress(false);
            // The success message and the jump to CarInsuranceActivityV3 happen only when
            // handleResponse returns true. FLAG_ACTIVITY_CLEAR_TOP finishes any activities above
            // an existing instance of that activity in the task.
            if (helper.handleResponse(resultCode, resultMsg)) {
                showResultMessage("保存成功！", false);
                Intent toBase = new Intent(this.getContext(), CarInsuranceActivityV3.class);
                toBase.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(toBase);
            }
        }
        return false;
    }
}
