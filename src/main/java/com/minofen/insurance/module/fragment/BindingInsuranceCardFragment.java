/*
 * Lets the user enter an insurance card number and submit it for binding. The watcher turns the
 * button green once the input reaches minCardLength characters, and onClick submits only at that
 * length. bindInsuranceCard's reply comes back through eventCallback, which finishes the activity
 * on success or shows the error message.
 */
package com.minofen.insurance.module.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;

public class BindingInsuranceCardFragment extends FragmentBaseAll implements View.OnClickListener {

    Button bindButton;
    EditText cardNumberInput;
    /**
     * Minimum character count, untrimmed, for a number to be accepted. For example, 7 characters
     * keep the button gray and clicks do nothing, while 8 turn it green and submit.
     */
    int minCardLength = 8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is handed to the base class, and onCreateView only delegates, so the views
        // are looked up in onViewCreated.
        setLayout(R.layout.fragment_binding_insurance_card);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        cardNumberInput = (EditText)view.findViewById(R.id.et_banding_insurance_card);
        bindButton = (Button)view.findViewById(R.id.btn_immediate_banding);
        bindButton.setOnClickListener(this);
        cardNumberInput.addTextChangedListener(cardWatcher);
        applyDefaultActionBar();
    }

    private void applyDefaultActionBar() {
        ActionBarPanel.BasePanelAdapter actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(drawable, null);
        setActionBarPanel(actionBarAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                getActivity().finish();
            }
        });
        setActionBarTitle(getResources().getString(R.string.bind_insurance_cadr));
    }

    private TextWatcher cardWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (getActivity() == null) {
                return;
            }
            // Only the background changes here; the button stays clickable, and onClick repeats
            // the same length check.
            if (cardNumberInput.getText().length() >= minCardLength) {
                bindButton.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
            } else {
                bindButton.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
            }
        }
    };

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        if (eventID == 3028 && eventTag instanceof String[]) {
            String[] params = (String[]) eventTag;
            // A tag naming another request returns false, while an empty tag array is handled as
            // this fragment's own reply.
            if (params != null && params.length > 0 && !"bindInsuranceCard".equals(params[0])) {
                return false;
            }
            showProgress(false);
            if (resultCode == 0) {
                Toast.makeText(getActivity(), R.string.bind_insurnacecard_success, Toast.LENGTH_SHORT).show();
                getActivity().finish();
            } else {
                showResultInfo(resultMsg);
            }
        }
        // The base handler's result is returned even after this fragment has handled its own
        // reply.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_immediate_banding) {
            if (cardNumberInput.getText().length() >= minCardLength) {
                // The raw text is sent without trimming, so surrounding spaces count toward the
                // length check and go into the request.
                getModuleDataServiceMgr().bindInsuranceCard(cardNumberInput.getText().toString());
            }
        }
    }
}
