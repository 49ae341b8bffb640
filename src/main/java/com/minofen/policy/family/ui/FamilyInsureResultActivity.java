/*
 * Shows the outcome of an insurance payment from the intent extras "result" and "KEY_RESULT_TIP".
 * "success" shows the success layout, and "fail" shows the failure layout with the tip as the
 * reason. Buttons 1 and 3 open the previous-level route with FLAG_ACTIVITY_CLEAR_TOP. Button 4
 * returns to the guide or to the record list, depending on FamilyData.fromGuide. Back presses are
 * ignored, so the user leaves only through these buttons.
 */
package com.minofen.policy.family.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyData;

public class FamilyInsureResultActivity extends ActivityBase
        implements View.OnClickListener, DataCallback {

    public static final String ACTION_URI = "zaapp://zai.family.insure.result";

    private LinearLayout successLayout;
    private LinearLayout failLayout;

    private Button firstButton;
    private Button secondButton;
    private Button thirdButton;
    private Button fourthButton;

    private TextView statusText;
    private TextView failReasonText;
    private BaseDraweeView statusIcon;

    /**
     * Only "success" and "fail" are recognised; null or any other value leaves the inflated layout
     * unchanged.
     */
    private String result;
    private String resultTip;

    /**
     * Case-sensitive comparison, so "Success" or "FAIL" change nothing on screen.
     */
    private void updateStatus(String status) {
        if ("success".equals(status)) {
            statusIcon.setBackgroundResource(R.drawable.insure_success);
            statusText.setText("恭喜你，投保成功");
            failReasonText.setVisibility(View.GONE);
            successLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
        } else if ("fail".equals(status)) {
            successLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            statusIcon.setBackgroundResource(R.drawable.insure_failed);
            failReasonText.setVisibility(View.VISIBLE);
            statusText.setText("支付失败，请重新支付");
            // The tip is shown only in the fail branch; a null tip leaves the reason line empty.
            failReasonText.setText(resultTip);
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        // Read here, then read again from getIntent() in initView, which overwrites these fields
        // before updateStatus runs.
        result = intent.getStringExtra("result");
        resultTip = intent.getStringExtra("KEY_RESULT_TIP");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insure_result;
    }

    @Override
    protected void initView() {
        failLayout = (LinearLayout) findViewById(R.id.ll_fail_layout);
        successLayout = (LinearLayout) findViewById(R.id.ll_success_layout);
        statusIcon = (BaseDraweeView) findViewById(R.id.status_icon);
        statusText = (TextView) findViewById(R.id.tv_status);
        failReasonText = (TextView) findViewById(R.id.fail_reason);

        // Buttons 1 and 3 are white with a brand-green outline, while 2 and 4 are filled brand
        // green. All four have 4dp corners, a 1dp stroke and their own drawable.
        int brandGreen = getResources().getColor(R.color.brand_green);

        firstButton = (Button) findViewById(R.id.btn_button1);
        GradientDrawable firstGradient = new GradientDrawable();
        firstGradient.setCornerRadius(DensityUtils2.dp2px(this, 4.0F));
        firstGradient.setStroke(DensityUtils2.dp2px(this, 1.0F), brandGreen);
        firstGradient.setColor(Color.WHITE);
        firstButton.setBackground(firstGradient);

        secondButton = (Button) findViewById(R.id.btn_button2);
        GradientDrawable secondGradient = new GradientDrawable();
        secondGradient.setCornerRadius(DensityUtils2.dp2px(this, 4.0F));
        secondGradient.setStroke(DensityUtils2.dp2px(this, 1.0F), brandGreen);
        secondGradient.setColor(brandGreen);
        secondButton.setBackground(secondGradient);

        thirdButton = (Button) findViewById(R.id.btn_button3);
        GradientDrawable thirdGradient = new GradientDrawable();
        thirdGradient.setCornerRadius(DensityUtils2.dp2px(this, 4.0F));
        thirdGradient.setStroke(DensityUtils2.dp2px(this, 1.0F), brandGreen);
        thirdGradient.setColor(Color.WHITE);
        thirdButton.setBackground(thirdGradient);

        fourthButton = (Button) findViewById(R.id.btn_button4);
        GradientDrawable fouthGradient = new GradientDrawable();
        fouthGradient.setCornerRadius(DensityUtils2.dp2px(this, 4.0F));
        fouthGradient.setStroke(DensityUtils2.dp2px(this, 1.0F), brandGreen);
        fouthGradient.setColor(brandGreen);
        fourthButton.setBackground(fouthGradient);

        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        thirdButton.setOnClickListener(this);
        fourthButton.setOnClickListener(this);

        Intent intent = getIntent();
        // Guards against a null intent; the values from parseIntent are kept in that case.
        if (intent != null) {
            result = intent.getStringExtra("result");
            resultTip = intent.getStringExtra("KEY_RESULT_TIP");
        }
        updateStatus(result);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_button1 || v.getId() == R.id.btn_button3) {
            UrlRouter router = new UrlRouter();
            // A null bundle plus FLAG_ACTIVITY_CLEAR_TOP means that, if the target is already in
            // the task, the activities above it are closed instead of a new one being stacked.
            router.open(this, "zaapp://zai.prev.level", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (v.getId() == R.id.btn_button4) {
            // Users who entered through the guide page go back there, others go to the record list
            if (FamilyData.fromGuide) {
                UrlRouter urlRouter = new UrlRouter();
                urlRouter.open(context, FamilyGuideActivity.ACTION_URI, null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Reset so that a later result screen routes to the record list unless the guide
                // sets the flag again.
                FamilyData.fromGuide = false;
            } else {
                UrlRouter urlRouter = new UrlRouter();
                urlRouter.open(context, "zaapp://family.policy.record.list",null,Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

        }
    }

    @Override
    public void onDataBack(int requestCode, Object object) {

    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {

    }

    /**
     * Empty override: the back key does nothing, so this screen can be left only through the
     * buttons.
     */
    @Override
    public void onBackPressed() {
    }

}
