/*
 * Shows a payment screen for a repayment whose amount and bill data arrive as intent extras, and
 * submits the repayment after the user enters a transaction password. initIntent reads the extras,
 * and initView copies the bank fields and the selected bills out of the passed entity before
 * wiring the pay button to the password dialog. The dialog's confirm callback leads to
 * submitPayment, which calls RepayRequest with this activity as the callback. onDataBack then
 * either routes to the result screen or toasts the server message, and onNoData toasts the error.
 */
package com.minofen.finance.msj.ui.repay;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtil;
import com.minofen.finance.R;
import com.minofen.finance.msj.request.RepayRequest;
import com.minofen.finance.msj.component.BankAndPeriodDictionary;
import com.minofen.finance.msj.data.MsjRepayListRepayEntity;
import com.minofen.finance.msj.data.MsjRepayListStageSelectDto;
import com.minofen.finance.msj.data.MsjRepayReusltInfo;
import com.minofen.finance.msj.data.MsjRepaySelectBean;
import com.minofen.user.traderpassword.flow.TransPwdNavigator;
import com.minofen.user.ui.custom.PasswordDialog;

import java.util.ArrayList;
import java.util.List;

public class RepayCenterActivity extends BaseActivity implements DataCallback, PasswordDialog.PasswordDialogListener {
    public static final String ACTION_URI = "zaapp://msj.repay.center";

    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.btn_repay_text)
    Button repayBtn;

    private String repayAmount;
    /**
     * Built fresh by collectSelectedBills during initView, so it is non-null after that, though it
     * may be empty. It is sent as-is with every submit.
     */
    private List<MsjRepaySelectBean> selectedBills;
    /**
     * payOrderNo, bankCode and bankName are filled only by showRepayBank, and only when an entity
     * was passed.
     */
    private String payOrderNo;
    private String bankCode;
    private String bankName;
    private PasswordDialog passwordDialog;
    private MsjRepayListRepayEntity repayEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msj_pay_center;
    }

    /**
     * submitPayment casts presenter to RepayRequest, so createPresenter must keep returning that
     * type.
     */
    protected BasePresenter initActivity() {
        return createPresenter();
    }

    protected RepayRequest createPresenter() {
        return new RepayRequest();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Only used for display; the amount is never parsed or sent with the repay request.
        repayAmount = getIntent().getStringExtra("repayamount");
        repayEntity = getIntent().getParcelableExtra("RepayEntity");
    }

    @Override
    protected void initView() {
        showTitle("支付");
        tvAmount.setText("￥ " + repayAmount);
        repayBtn.setText("确认支付 ￥" + repayAmount);
        passwordDialog = new PasswordDialog(this);
        passwordDialog.setListener(this);
        // Both calls read repayEntity, so they depend on initIntent having already run.
        showRepayBank();
        collectSelectedBills();

        repayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordDialog.show();
                // The input is cleared after show so that reopening the dialog after an earlier
                // attempt starts with no digits.
                passwordDialog.clearInput();
            }
        });
    }

    /**
     * Copies each non-null entry whose isSelect is true into a new MsjRepaySelectBean, field by
     * field, keeping list order. For example, a billList of three entries with only the second
     * selected yields a one-element list. A null entity or null billList leaves the list empty.
     */
    private void collectSelectedBills() {
        selectedBills = new ArrayList<>();
        if (repayEntity != null && repayEntity.billList != null) {
            for (int i = 0; i < repayEntity.billList.size(); i++){
                MsjRepayListStageSelectDto selectList = repayEntity.billList.get(i);
                if (selectList != null && selectList.isSelect) {
                    MsjRepaySelectBean selectBean = new MsjRepaySelectBean();
                    selectBean.baseAmount = selectList.baseAmount;
                    selectBean.billId = selectList.billId;
                    selectBean.charge = selectList.charge;
                    selectBean.interset = selectList.interset;
                    selectBean.payOrderNo = selectList.payOrderNo;
                    selectBean.penalty = selectList.penalty;
                    selectBean.repayAmount = selectList.repayAmount;
                    selectBean.repayDate = selectList.repayDate;
                    selectBean.stageNo = selectList.stageNo;
                    selectBean.statusCode = selectList.statusCode;
                    selectBean.statusName = selectList.statusName;
                    selectedBills.add(selectBean);
                }
            }
        }
    }

    private void showRepayBank() {
        if (repayEntity != null) {
            payOrderNo = repayEntity.payOrderNo;
            bankCode = repayEntity.bankCode;
            bankName = repayEntity.bankName;

            tvBank.setText(bankName);
            // Only a positive resource id is treated as an icon. Any other value leaves tvBank
            // with the bank name only.
            int bankRes = BankAndPeriodDictionary.getInstance().getBankIcon(bankCode);
            if (bankRes > 0) {
                Drawable drawableLeft = getResources().getDrawable(bankRes);
                // setCompoundDrawables draws with the drawable's own bounds, unlike the
                // WithIntrinsicBounds variant. Without this call the icon would have zero size.
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                tvBank.setCompoundDrawablePadding(10);
                tvBank.setCompoundDrawables(drawableLeft, null, null, null);
            }
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClickFrogetTransPw(View view) {
        // Starts the trade-password recovery flow from the dialog's forgot-password link.
        new TransPwdNavigator(this).routeVerification(new Bundle(), "2", new JumpCallback());
    }
    @Override
    public void onDataBack(int requestCode, Object data) {
        // Ends the progress that submitPayment started. It runs before the null check, so a null
        // result still clears it.
        hideProgress();

        // requestCode is not checked, because submitRepay is the only request this screen makes.
        MsjRepayReusltInfo result = (MsjRepayReusltInfo) data;
        if (result != null) {
            // Only repayStatus "8", "5" or "1" leaves this screen. Any other status stays here and
            // toasts returnMsg only when it is non-empty.
            if ("8".equals(result.repayStatus) || "5".equals(result.repayStatus) || "1".equals(result.repayStatus)) {
                navigateToResult(result);
            } else {
                String msg = result.returnMsg;
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToastIfNotEmpty(msg);
                }
            }
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {
        hideProgress();
        ToastUtil.showToastIfNotEmpty(responseBase.returnMsg);
    }

    @Override
    public void onPasswordChange(String password) {
    }

    @Override
    public void onConfirm(View v, String password) {
        // The dialog is dismissed even when the password was empty and nothing was sent.
        submitPayment(password);
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
    }

    @Override
    public void onPasswordInput(String password) {

    }

    /**
     * An empty or null password only shows a toast. Otherwise progress is shown and the repay
     * request goes out with requestCode 0.
     */
    protected void submitPayment(String transactionPassword) {
        if (TextUtils.isEmpty(transactionPassword)) {
            ToastUtil.showToastIfNotEmpty("请输入交易密码");
        } else {
            showProgress();
            ((RepayRequest) presenter).submitRepay(0, transactionPassword, payOrderNo, selectedBills, null, this);
        }
    }

    /**
     * bankCode, bankName and payOrderNo come from showRepayBank and are null when no entity
     * was passed.
     */
    protected void navigateToResult(MsjRepayReusltInfo result) {
        Bundle bundle = new Bundle();
        // These bundle keys must match what the result screen reads.
        bundle.putParcelable("repay_result", result);
        bundle.putString("bank_code", bankCode);
        bundle.putString("bank_name", bankName);
        bundle.putString("repay_order_no", payOrderNo);
        Router router = new Router();
        router.navigate(this, "zaapp://msj.repay.result", bundle, new JumpCallback());
    }
}
