/*
 * Shows the final page after a completed payment, with two buttons. One returns to the quota home
 * screen; the other opens the return URL through a web view route when one was passed. Back
 * presses are ignored, so the user has to pick a button. Views are found with findViewById rather
 * than bound fields.
 */
package com.minofen.finance.msh.xianshang.consume;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.finance.R;
import com.minofen.finance.msh.credit.XianShangBillRequest;

public class MshXianShangPayResultActivity extends BaseActivity {

    public static final String ACTION_URI = "zaapp://zai.msh.xianshang.pay.result";

    TextView resultDetailView;

    Button transactionButton;

    Button finishButton;

    String gotoUrl;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_msh_xianshang_pay_result;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Comes from the bundle MshXianShangPayConfirmActivity builds on status "30"; it may be
        // null.
        gotoUrl = (String) getIntent().getExtras().get("msh_xianshang_pay_goto_url");
    }

    @Override
    protected void initView() {
        resultDetailView = (TextView) findViewById(R.id.borrow_money_result_detail);
        finishButton = (Button) findViewById(R.id.borrow_money_finish);
        transactionButton = (Button) findViewById(R.id.borrow_money_transaction_detail);
        showTitle("完成订单");
        transactionButton.setText("查看额度");
        finishButton.setText("确定");

        transactionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Navigates with no bundle and FLAG_ACTIVITY_CLEAR_TOP, then finishes this screen.
                new Router().navigate(context, MshXianShangQuatoHomeActivity.ACTION_URI,
                        null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
            }

        });
        finishButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no URL this button does nothing and the screen stays, since back is also
                // blocked.
                if (!TextUtils.isEmpty(gotoUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", gotoUrl);
                    new Router().navigate(context, "zaapp://zai.gotowebview", bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * The empty body swallows every back press.
     */
    @Override
    public void onBackPressed() {

    }

    protected XianShangBillRequest initActivity() {
        return new XianShangBillRequest();
    }

}
