/*
 * Shows a credit-application rejection page with a retry period, then sends the user back to the
 * screen that started the flow. onAttach reads the order number and the retry-day count from the
 * host intent's extras, and the entry point from shared preferences. initResultViews builds the
 * message with the day count in red, defaulting to 30. The back-home button and back presses both
 * call goHome, which chooses a destination from the entry value and finishes the host.
 */
package com.minofen.insurance.module.mashanghua.credit.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.minofen.appbasemodule.AccountNumberUtils;
import com.minofen.appbasemodule.AppPreferences;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.insurance.R;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.mashanghua.borrowmoney.MshKonBaiActivity;
import com.minofen.insurance.module.mashanghua.credit.MshCreditApplyResultActivity;
import com.minofen.insurance.module.mashanghuan.credit.CreditFinanceActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;
import com.minofen.insurance.ui.activity.ZAMainActivity;

public class MshCreditApplyCheckResultFragment extends FragmentBaseAll implements View.OnClickListener, ZAActivityBase.OnBackPressDelegate {

    private View resultDetailGroup;
    private TextView creditResultText;
    private SpannableString creditDaysSpan;
    private Button backHomeButton;
    private String entryFrom;
    private String orderNo;
    private String nextCreditDays;

    private ActionBarPanel.BasePanelAdapter actionBarAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read in onAttach so the values are ready before onCreateView builds the message; each
        // cast throws if an extra is not a String.
        if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            orderNo = (String) getActivity().getIntent().getExtras().get("orderNo");
            nextCreditDays = (String) getActivity().getIntent().getExtras().get("nextCreditDays");
        }
        // If entryFrom is null, goHome's constant-first equals checks fall through to the default
        // branch.
        entryFrom = AppPreferences.sharedPrefs.getString("FINANCE_ENTRY");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_credit_apply_result, container, false);
        initResultViews(view);
        return view;
    }

    private void initResultViews(View view) {
        resultDetailGroup = view.findViewById(R.id.result_detail_group);
        creditResultText = (TextView) view.findViewById(R.id.tv_credit_result);
        // Looked up inside the detail group, so the layout must nest the button there.
        backHomeButton = (Button) resultDetailGroup.findViewById(R.id.btn_back_home);
        backHomeButton.setOnClickListener(this);
        view.findViewById(R.id.credit_result_banner).setVisibility(View.GONE);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("你暂时未获得马上花消费额度\n可以在");
        // Fall back to 30 days when no retry period was passed in
        if (AccountNumberUtils.isEmpty((CharSequence) nextCreditDays)){
            creditDaysSpan = new SpannableString("30");
        }else {
            creditDaysSpan = new SpannableString(nextCreditDays);
        }
        // The span covers the whole day string, e.g. "15" spans indices 0 to 2.
        creditDaysSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, creditDaysSpan.length(), 0);
        stringBuilder.append(creditDaysSpan).append("天之后尝试再次申请");
        creditResultText.setText(stringBuilder);
    }


    private void setupActionBar() {
        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), PanelSide.LEFT);
        Drawable left = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(left, null);
        // The listener does nothing; this screen is left through the back-home button or a device
        // back press.
        setActionBarPanel(null, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(PanelSide panelType, ActionBarPanel.BasePanelAdapter adapterView, View itemView, int position) {
            }
        });
        setActionBarTitle("申请失败");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be MshCreditApplyResultActivity or the cast throws; registering routes
        // device back presses to onBackPressedInActivity.
        setupActionBar();
        ((MshCreditApplyResultActivity) getActivity()).setBackPressDelegate((ZAActivityBase.OnBackPressDelegate) this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // No events are handled here.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back_home:
                goHome();
                break;
        }
    }

    @Override
    protected void onBackPressed() {
        goHome();
    }

    @Override
    public boolean onBackPressedInActivity() {
        onBackPressed();
        return true;
    }

    // Return to the screen from which the finance flow was entered
    private void goHome() {
        if ("from_app_home".equals(entryFrom)) {
            // Starts the main screen without any intent flags.
            startActivity(new Intent(getActivity(), ZAMainActivity.class));
        } else if ("check_out_stand".equals(entryFrom)) {
            Intent mshKonBaiActivity = new Intent(getActivity(), MshKonBaiActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task and removes the
            // activities above it, instead of stacking a new one.
            mshKonBaiActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mshKonBaiActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(mshKonBaiActivity);
        } else {
            Intent creditFinanceActivity = new Intent(getActivity(), CreditFinanceActivity.class);
            creditFinanceActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            creditFinanceActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(creditFinanceActivity);
        }
        // The current host is finished after the launch on every branch.
        getActivity().finish();
    }
}
