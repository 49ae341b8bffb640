/*
 * Confirms an instalment payment. initIntent takes the pay data and the return URL. initView wires
 * the stage grid and the password dialog. initData sends the pay data to confirmXianShangPay under
 * loadConfirmRequest. onDataBack dispatches by request code: confirm info fills the amounts and
 * the stage grid with the first stage preselected, and a pay result decides whether the result
 * screen opens. Paying needs the agreement box ticked and a stage selected, and then asks for the
 * trade password. The dialog's input callback stores the password, and its confirm callback
 * submits the order with the selected period under payRequest.
 */
package com.minofen.finance.msh.xianshang.consume;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.BetterGridView;
import com.minofen.finance.R;
import com.minofen.finance.msh.adapter.TrialResultAdapter;
import com.minofen.finance.msh.credit.XianShangBillRequest;
import com.minofen.finance.msh.data.MshXianShangConsumeResultInfo;
import com.minofen.finance.msh.data.MshXianShangPayConfirmInfo;
import com.minofen.finance.msh.data.MshXianShangTrialResultDto;
import com.minofen.user.manager.UserManager;
import com.minofen.user.traderpassword.flow.TransPwdNavigator;
import com.minofen.user.ui.custom.PasswordDialog;

import java.util.ArrayList;

public class MshXianShangPayConfirmActivity extends BaseActivity implements DataCallback, PasswordDialog.PasswordDialogListener {

    public static final String ACTION_URI = "zaapp://zai.msh_payconfirm";

    @BindView(R.id.repay_money_count_txt)
    TextView mShouldPayCount;

    @BindView(R.id.can_user_edu)
    TextView mCanUserMoney;

    @BindView(R.id.goto_tips)
    TextView mTips;

    @BindView(R.id.fenqi_gridview)
    BetterGridView mFenqiGridview;

    @BindView(R.id.pay_money_next)
    Button mPayBtn;

    @BindView(R.id.zhif_agree_check)
    CheckBox checkBox;

    //分期列表
    public ArrayList<MshXianShangTrialResultDto> stages;
    /**
     * Stage used for the next payment; it is set to the first stage when data loads and replaced
     * on every grid tap.
     */
    MshXianShangTrialResultDto selectedStage;

    /**
     * Latest confirm response. It stays null until the first load succeeds, and the click, amount
     * and submit paths all check it.
     */
    MshXianShangPayConfirmInfo confirmInfo;

    TrialResultAdapter stageAdapter;

    PasswordDialog passwordDialog;

    String payData;

    String gotoUrl;

    /**
     * Holds the latest text from onPasswordInput; submitPay sends this value with the order.
     */
    String transPassword;

    /**
     * These codes let the shared onDataBack and onNoData tell the confirm load apart from the
     * payment submit.
     */
    final int loadConfirmRequest = 10001;
    final int payRequest = 10002;

    private void askTradePassword() {
        // A state of "1" opens the password dialog and clears any earlier input. Any other state
        // starts identity verification instead, and no payment is sent.
        if (UserManager.getInstance().getUserData().accountInfo.tradingPasswdState.equals("1")) {
            passwordDialog.show();
            passwordDialog.clearInput();
        } else {
            new TransPwdNavigator(this).verifyIdentityOnly("1", new Bundle(), new JumpCallback());
        }
    }

    private void bindStageSelection() {
        mFenqiGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the tapped position and clears the others, skipping null entries,
                // then redraws the grid. For example, tapping position 2 of three stages makes
                // stages[2] the selected stage, and it is the only one with isSelect true.
                for (int i = 0; i < stages.size(); i++) {
                    MshXianShangTrialResultDto item = stages.get(i);
                    if (item != null) {
                        if (position == i) {
                            selectedStage = item;
                            item.isSelect = true;
                        }
                        else {
                            item.isSelect = false;
                        }
                    }
                }
                stageAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Stages come from the trial result when it exists; otherwise the earlier list, null at first,
     * is kept. The adapter is given the list even when it is null or empty.
     */
    private void bindStages() {
        if (confirmInfo != null) {
            if (confirmInfo.consumeTrialResult != null) {
                stages = confirmInfo.consumeTrialResult.stagesTrialResults;
            }
        }
        if (stages != null && stages.size() > 0) {
            // Preselecting the first stage lets the user pay without tapping the grid. A null
            // first entry leaves no selection, and the pay button then does nothing.
            if (stages.get(0) != null) {
                selectedStage = stages.get(0);
                stages.get(0).isSelect = true;
            }
        }
        stageAdapter.setItems(stages);
    }

    private void bindAmounts() {
        if (confirmInfo != null) {
            if (confirmInfo.availableAmount != null) {
                // The available amount is prefixed with the money_mark string resource. Each text
                // is set only when its value is present.
                mCanUserMoney.setText(getResources().getString(R.string.money_mark) + confirmInfo.availableAmount);
            }
            if (confirmInfo.orderMoney != null) {
                mShouldPayCount.setText(confirmInfo.orderMoney);
            }
        }
    }

    private void handlePayResult(MshXianShangConsumeResultInfo resultInfo) {
        if (resultInfo != null) {
            String status=resultInfo.status;
            // Status "30" opens the result screen with the return URL and finishes this one, while
            // "20" and "40" only show a message. Any other status, or a null result, does nothing.
            if ("30".equals(status)) {
                Bundle bundle = new Bundle();
                bundle.putString("msh_xianshang_pay_goto_url", gotoUrl);
                new Router().navigate(context, MshXianShangPayResultActivity.ACTION_URI, bundle);
                finish();
            }
            else if ("20".equals(status)) {
                ToastUtil.showToastIfNotEmpty("支付中");
            }
            else if ("40".equals(status)) {
                ToastUtil.showToastIfNotEmpty("支付失败");
            }
        }
    }

    private void submitPay(String password) {
        // The selection, the confirm info and its trial result must all exist, and both period and
        // order number must be non-empty. Otherwise nothing is sent and no progress appears.
        if (selectedStage != null && confirmInfo != null && confirmInfo.consumeTrialResult != null) {
            String za_order_no = confirmInfo.zaOrderNo;
            String period = selectedStage.period;
            if (!TextUtils.isEmpty(period) && !TextUtils.isEmpty(za_order_no)) {
                showProgress();
                ((XianShangBillRequest) presenter).submitXianShangConsume(payRequest, period, transPassword, za_order_no, this);
            }
        }
    }

    @Override
    public void onConfirm(View view, String password) {
        // The dialog is closed before the order is submitted.
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
        submitPay(password);
    }

    @Override
    public void onPasswordInput(String message) {
        transPassword = message;
    }

    @Override
    public void onPasswordChange(String text) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_msh_xianshang_pay_confirm;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // The key matches the bundle built by MshXianShangPayBeforeActivity. This value is read
        // through getExtras(), while gotoUrl uses getStringExtra.
        payData = (String) getIntent().getExtras().get("msh_xianshang_pay_confirm_data");
        gotoUrl = getIntent().getStringExtra("msh_xianshang_pay_goto_url");
    }

    @Override
    protected void initView() {
        showTitle("马上花支付确认");
        stageAdapter = new TrialResultAdapter(this);
        mFenqiGridview.setAdapter(stageAdapter);
        bindStageSelection();
        passwordDialog = new PasswordDialog(this);
        passwordDialog.setListener(this);
    }

    @Override
    protected void initData() {
        // Without pay data no request is made, and the amounts and grid stay empty.
        if (!TextUtils.isEmpty(payData)) {
            showProgress();
            ((XianShangBillRequest) presenter).confirmXianShangPay(loadConfirmRequest, payData, this);
        }
    }

    /**
     * The binding class routes both the pay button and the agreement link here. Paying needs the
     * checkbox ticked, otherwise a message shows, and a selected stage. The link opens only when
     * the confirm info supplies one.
     */
    @OnClick
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pay_money_next) {
            if (!checkBox.isChecked()) {
                ToastUtil.showToastIfNotEmpty(this.getString(R.string.borrow_tips));
            } else {
                if (selectedStage != null) {
                    askTradePassword();
                }
            }
        } else if (id == R.id.goto_tips) {
            if (confirmInfo != null && !TextUtils.isEmpty(confirmInfo.userServiceAgreementLink)) {
                new Router().navigate(this, confirmInfo.userServiceAgreementLink);
            }
        }
    }

    private void openTradePasswordReset() {
        new TransPwdNavigator(this).routeVerification(new Bundle(), "4", new JumpCallback());
    }

    /**
     * A forgotten-password tap closes the dialog and starts the reset flow.
     */
    @Override
    public void onClickFrogetTransPw(View view) {
        passwordDialog.dismiss();
        openTradePasswordReset();
    }

    @Override
    public void onDataBack(int requestCode, Object data) {
        hideProgress();
        // Progress is hidden first in every case, and null data for either request is ignored.
        if (loadConfirmRequest == requestCode) {
            if (data != null) {
                confirmInfo = (MshXianShangPayConfirmInfo) data;
                bindAmounts();
                bindStages();
            }
        }
        else if (payRequest == requestCode) {
            if (data != null) {
                handlePayResult((MshXianShangConsumeResultInfo) data);
            }
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase response) {
        // Both request codes are handled the same way: progress is hidden and the returned message
        // is shown.
        hideProgress();
        ToastUtil.showToastIfNotEmpty(response.returnMsg);
    }

    protected XianShangBillRequest initActivity() {
        return new XianShangBillRequest();
    }
}
