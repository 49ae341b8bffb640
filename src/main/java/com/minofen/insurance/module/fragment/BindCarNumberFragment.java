/*
 * Lets the user bind a seven-character car plate to an order number, then opens
 * TigerClaimListActivity for that plate on success. The text watcher gates the bind button, and
 * the click handler trims both fields and sends a CarLicenseRequest through ServiceManager.
 * eventCallback reacts only to CarLicenseResponse replies. carLicence is stored at click time so
 * that the callback can pass the plate on to the next screen.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CarLicense;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.TigerClaimListActivity;

public class BindCarNumberFragment extends FragmentBaseAll {

    private Button bindButton;
    private EditText carNumberInput, orderNumberInput;
    /**
     * Holds the trimmed plate from the last click; eventCallback reads it, so a second click
     * before the reply arrives changes which plate is forwarded.
     */
    private String carLicence;

    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The plate must be exactly 7 characters and the order number non-empty. The plate
            // length counts trimmed text, matching what is sent.
            if (carNumberInput.getText().toString().trim().length() == 7 && orderNumberInput.length() != 0) {
                bindButton.setEnabled(true);
            } else {
                bindButton.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A single back icon on the left; any item click finishes the activity, with no check of
        // which side was tapped.
        ActionBarPanel.BasePanelAdapter fixtedCostAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        fixtedCostAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);

        setActionBarPanel(fixtedCostAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide paramView, ActionBarPanel.BasePanelAdapter parent, View accessory, int position) {
                getActivity().finish();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_car_number, container, false);
        carNumberInput = (EditText)view.findViewById(R.id.et_car_number);
        orderNumberInput = (EditText)view.findViewById(R.id.et_tuhu_order_number);
        bindButton = (Button)view.findViewById(R.id.btn_bind_car_number);
        carNumberInput.addTextChangedListener(inputWatcher);
        orderNumberInput.addTextChangedListener(inputWatcher);

        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                carLicence = carNumberInput.getText().toString().trim();
                String orderNumber = orderNumberInput.getText().toString().trim();

                // Trimming here matches the watcher's plate check, so a plate that enabled the
                // button is sent unchanged apart from surrounding spaces.
                if (!TextUtils.isEmpty(carLicence) && !TextUtils.isEmpty(orderNumber)) {
                    bindCarLicense(carLicence, orderNumber);
                }
            }
        });

        return view;
    }

    private void bindCarLicense(String carLicence, String orderNumber) {
        // Progress stays visible until a CarLicenseResponse arrives in eventCallback.
        showProgress(true);
        CarLicense.CarLicenseRequest request = new CarLicense.CarLicenseRequest();
        request.carLicence = carLicence;
        request.orderNo = orderNumber;
        ServiceManager.getInstance().sendRequest(request);
    }

    @Override
    public boolean eventCallback(int command, Object requester, int status_code, String msgInfo, Object returnObject) {
        // Other replies skip this block and go straight to super.eventCallback; success and
        // failure of this request also continue there afterwards.
        if (returnObject instanceof CarLicense.CarLicenseResponse) {
            showProgress(false);
            if (status_code == 0) {
                Intent intent = new Intent(getActivity(), TigerClaimListActivity.class);
                // Forwards the plate saved at click time under the "carLicence" extra.
                intent.putExtra("carLicence", carLicence);
                startActivity(intent);
            } else {
                showResultInfo(msgInfo);
            }
        }
        return super.eventCallback(command, requester, status_code, msgInfo, returnObject);
    }
}
