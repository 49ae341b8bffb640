/*
 * Shows the end result of a credit application from the "state" extra: exactly "PROCESSING" gives
 * the processing title, image and text, and any other value, including a missing one, gives the
 * failure version. The back key is ignored, so the button is the only way to close the screen.
 */
package com.minofen.finance.qmh.ui.credit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.finance.R;

/**
 * 马上花额度审核-处理中
 */

public class QmhCreditApplyDealingActivity extends BaseActivity implements View.OnClickListener {

    public static final String ACTION_URI = "zaapp://zai.smf.credit.deal";
    private TextView resultText;
    private TextView titleText;
    private Button backHomeButton;
    private ImageView resultImage;
    private String state;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qmh_credit_result;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed because this screen makes no requests.
        return null;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        if (intent != null) {
            state = intent.getStringExtra("state");
        }
    }

    @Override
    protected void initView() {
        showTitle("申请结果");
        clearTitlebarButtons();
        resultText = findViewById(R.id.tv_credit_result);
        backHomeButton = findViewById(R.id.btn_back_home);
        titleText = findViewById(R.id.title_credit_apply);
        resultImage = findViewById(R.id.img_credit_deal);
        backHomeButton.setOnClickListener(this);

        // Equality against the constant first means a null state falls through to the failure
        // branch instead of throwing.
        if ("PROCESSING".equals(state)) {
            titleText.setText("处理中");
            resultImage.setImageResource(R.drawable.repay_ing);
            resultText.setText("系统正在处理中，请稍后查看结果");
        } else {
            titleText.setText("非常遗憾");
            resultImage.setImageResource(R.drawable.repay_fail2);
            resultText.setText("您暂未获得马上花扫码消费额度");
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back_home) {
            finish();
        }
    }
}
