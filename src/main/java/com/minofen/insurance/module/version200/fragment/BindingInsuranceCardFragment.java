/*
 * Lets the user type an insurance card number and send it for binding. A text watcher turns the
 * button green once the input reaches CARD_LENGHT characters, and onClick checks the same length
 * before calling bindInsuranceCard on the module data service. The reply comes back through
 * eventCallback as event 3028. On success it shows a toast and closes the activity; on failure it
 * shows the result message.
 */
package com.minofen.insurance.module.version200.fragment;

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

public class BindingInsuranceCardFragment extends FragmentBaseVersion200 implements View.OnClickListener {
    EditText bindCardNumEdt;
    Button bindCadrBtn;
    /**
     * Minimum card length, shared by the watcher's colour check and the click guard, so one edit
     * changes both.
     */
    int CARD_LENGHT = 8;
    public BindingInsuranceCardFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id is handed over in onCreate, which runs before onCreateView, so it is set
        // by the time super.onCreateView is reached.
        setLayout(R.layout.fragment_binding_insurance_card);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View retView = super.onCreateView(inflater, container, savedInstanceState);

        return retView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are looked up after the base onCreateView has returned the view. The watcher is
        // attached only after both fields are assigned, because afterTextChanged reads
        // bindCadrBtn.
        bindCardNumEdt = (EditText) view.findViewById(R.id.et_banding_insurance_card);
        bindCadrBtn = (Button) view.findViewById(R.id.btn_immediate_banding);
        bindCadrBtn.setOnClickListener(this);
        bindCardNumEdt.addTextChangedListener(editTextWatcher);
        setActionBar();
    }

    private void setActionBar() {
        ActionBarPanel.BasePanelAdapter panelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable backIcon = getResources().getDrawable(R.drawable.back_icon);
        panelAdapter.addPanel(backIcon, null);
        setActionBarPanel(panelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                // The single left back icon closes the hosting activity.
                getActivity().finish();
            }
        });
        setActionBarTitle(getResources().getString(R.string.bind_insurance_cadr));

    }

    private TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @SuppressWarnings("deprecation")
        @Override
        public void afterTextChanged(Editable s) {
            // getResources() needs an attached fragment, so the colour update is skipped while
            // getActivity() is null.
            if (getActivity() != null) {
                // For example, 7 characters keep the gray background and the 8th turns it green.
                // The button stays clickable either way; onClick repeats the check.
                if (bindCardNumEdt.getText().length() >= CARD_LENGHT) {
                    bindCadrBtn.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
                } else {
                    bindCadrBtn.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
                }
            }

        }
    };
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode,
                                 String resultMsg, Object data) {
        // A 3028 event whose first tag element is not "bindInsuranceCard" is left for other
        // handlers and skips super. The binding reply itself carries the plain tag
        // "bindInsuranceCard"; any other event goes straight on to super.
        if(eventID == 3028 && eventTag instanceof String[]){
            if(!"bindInsuranceCard".equals(((String[])eventTag)[0])){
                return false;
            }
            // The progress indicator is hidden only on the array-tag path.
            showProgress(false);
        } else if(eventID != 3028 || !"bindInsuranceCard".equals(eventTag)) {
            return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
        }
        // A resultCode of 0 counts as success.
        if (resultCode == 0) {
            Toast.makeText(getActivity(), R.string.bind_insurnacecard_success, Toast.LENGTH_SHORT).show();
            getActivity().finish();
        } else {
            showResultInfo(resultMsg);
        }
        // super still receives the event after a success, even though finish() was already called.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_immediate_banding){
            // Shorter input is ignored without any message.
            if(bindCardNumEdt.getText().length()>=CARD_LENGHT){
                getModuleDataServiceMgr().bindInsuranceCard(bindCardNumEdt.getText().toString());
            }
        }
    }
}
