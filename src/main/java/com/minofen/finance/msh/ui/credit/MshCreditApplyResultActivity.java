/*
 * Shows the result of a failed credit application. The message tells the user after how many days
 * to try again, with the number in red, and the button closes the screen. No presenter is created
 * and no request is made.
 */
package com.minofen.finance.msh.ui.credit;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.finance.R;

public class MshCreditApplyResultActivity extends BaseActivity implements View.OnClickListener {

    public static final String ACTION_URI = "zaapp://zai.msh.credit.result";
    private TextView resultText;
    private Button backHomeButton;
    private View resultGroup;
    private String nextCreditDays;
    private SpannableString amountSpan;
    private SpannableStringBuilder messageBuilder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_apply_result;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        if (intent != null) {
            // The day count arrives as a string extra.
            nextCreditDays = (String)intent.getExtras().get("nextCreditDays");
        }
    }

    @Override
    protected void initView() {
        showTitle("申请失败");
        clearTitlebarButtons();

        resultGroup = findViewById(R.id.result_detail_group);
        resultText = (TextView)findViewById(R.id.tv_credit_result);
        backHomeButton = (Button)resultGroup.findViewById(R.id.btn_back_home);
        backHomeButton.setOnClickListener(this);

        findViewById(R.id.credit_result_banner).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // An absent or empty count falls back to 30; for example, a value of 15 puts a red 15
        // between the two fixed phrases.
        if (TextUtils.isEmpty(nextCreditDays)) {
            amountSpan = new SpannableString("30");
        } else {
            amountSpan = new SpannableString(nextCreditDays);
        }
        // The red span covers every character of the number, so a longer value is coloured in
        // full.
        amountSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)),0,amountSpan.length(), 0);
        messageBuilder = new SpannableStringBuilder("你暂时未获得马上花消费额度\n可以在");
        messageBuilder.append(amountSpan).append("后再次尝试申请");
        resultText.setText(messageBuilder);
    }

    /**
     * Back is ignored, so the button is the only way out through this class.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
