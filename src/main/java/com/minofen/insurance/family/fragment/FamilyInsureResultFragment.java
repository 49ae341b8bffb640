/*
 * Shows the outcome of an insurance purchase, using a result code and tip read from the hosting
 * activity's intent. "success" shows the success layout, "fail" shows the failure layout with the
 * tip as the reason, and any other value leaves the layout as inflated. Buttons 1 and 3 return to
 * the main activity, and button 4 opens the guide the first time (a static flag in FamilyData) and
 * the policy record screen after that. The fragment also registers itself as the activity's
 * back-press delegate.
 */
package com.minofen.insurance.family.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.family.activity.FamilyGuideActivity;
import com.minofen.insurance.family.activity.FamilyInsureResultActivity;
import com.minofen.insurance.family.activity.FamilyPolicyRecordActivity;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.ui.activity.ZAActivityBase;
import com.minofen.insurance.ui.activity.ZAMainActivity;
import com.minofen.insurance.ui.custom.MyDraweeView;

import com.minofen.policy.family.data.FamilyData;

/**
 * 投保结果页面。
 */

public class FamilyInsureResultFragment extends FragmentBaseAll implements View.OnClickListener,
        ZAActivityBase.OnBackPressDelegate {

    // UI
    private LinearLayout successLayout;
    private TextView failReason;
    private LinearLayout failLayout;
    private Button btnButton1;
    private Button btnButton2;
    private Button btnButton3;
    private Button btnButton4;
    private MyDraweeView statusIcon;
    private TextView statusText;

    // 数据
    private String status;
    private String resultTip;
    /**
     * Intent extra key for the result code; showResult recognises only "success" and "fail".
     */
    public static final String KEY_RESULT_CODE = "result";
    /**
     * The tip is shown only in the fail branch, as the failure reason.
     */
    public static final String KEY_RESULT_TIP = "KEY_RESULT_TIP";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_insure_result, container, false);
        initViews(view);

        return view;
    }

    private void initViews(View view) {
        failLayout = (LinearLayout) view.findViewById(R.id.ll_fail_layout);
        successLayout = (LinearLayout) view.findViewById(R.id.ll_success_layout);
        statusIcon = (MyDraweeView) view.findViewById(R.id.status_icon);
        statusText = (TextView) view.findViewById(R.id.tv_status);
        failReason = (TextView) view.findViewById(R.id.fail_reason);

        btnButton1 = (Button) view.findViewById(R.id.btn_button1);
        btnButton2 = (Button) view.findViewById(R.id.btn_button2);
        btnButton3 = (Button) view.findViewById(R.id.btn_button3);
        btnButton4 = (Button) view.findViewById(R.id.btn_button4);

        btnButton1.setOnClickListener(this);
        btnButton2.setOnClickListener(this);
        btnButton3.setOnClickListener(this);
        btnButton4.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((FamilyInsureResultActivity) getActivity()).setOnBackPressDelegate((ZAActivityBase.OnBackPressDelegate) this);
        Intent intent = getActivity().getIntent();

        // If there is no intent, status stays null and showResult changes nothing.
        if (intent != null) {
            status = intent.getStringExtra(KEY_RESULT_CODE);
            resultTip = intent.getStringExtra(KEY_RESULT_TIP);
        }

        // Runs after initViews, so every view field used by showResult is already set.
        showResult(status);
    }

    private void showResult(String status) {
        // The constant comes first in the comparison, so a null status simply matches neither
        // branch.
        if ("success".equals(status)) {
            statusIcon.setBackgroundResource(R.drawable.borrow_money_success);
            statusText.setText("恭喜你，投保成功");
            failReason.setVisibility(View.GONE);
            successLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);

        } else if ("fail".equals(status)) {
            successLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            statusIcon.setBackgroundResource(R.drawable.repay_fail2);
            failReason.setVisibility(View.VISIBLE);
            statusText.setText("支付失败，请重新支付");
            // In the fail branch the layout toggles are the reverse of the success branch, and the
            // reason line is made visible with the tip text.
            failReason.setText(resultTip);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_button1:

                Intent intent = new Intent(getActivity(), ZAMainActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if the main activity is already in the task, the
                // activities above it are finished and it is brought back instead of a new copy
                // being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                break;

            case R.id.btn_button3:

                Intent intent1 = new Intent(getActivity(), ZAMainActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);

                break;

            case R.id.btn_button4:

                // 需要展示引导页时先跳转引导页，且只展示一次
                if (FamilyData.showGuide) {
                    Intent intent2 = new Intent(getActivity(), FamilyGuideActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent2);
                    // The flag is cleared right after the guide is launched, so later taps in the
                    // same process go straight to the policy record screen.
                    FamilyData.showGuide = false;

                } else {
                    Intent intent3 = new Intent(getActivity(), FamilyPolicyRecordActivity.class);
                    intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent3);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onBackPressedInActivity() {
        return true;
    }

}
