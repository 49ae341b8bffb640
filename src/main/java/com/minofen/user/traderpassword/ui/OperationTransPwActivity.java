/*
 * Hub screen offering two trading-password paths. Forgetting it runs checks in sequence through
 * nested JumperListener callbacks: bank-card verification when the account has a card, then
 * identity authentication, then the set-password screen with operation type "2". Modifying it
 * opens ModifyTransPwActivity with type "3", which checks the old password before the same
 * set-password screen. Cancelling a step goes no further and leaves the user on this screen.
 */
package com.minofen.user.traderpassword.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.base.manager.JumperListener;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.user.R;
import com.minofen.user.bankcard.navigator.BankVerifyNavigator;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;
import com.minofen.user.traderpassword.navigation.TransPwNavigator;
import com.minofen.user.traderpassword.presenter.TransPwPresenter;

public class OperationTransPwActivity extends ActivityBase implements View.OnClickListener {
    /**
     * Route URI for opening this screen through AppRouter.
     */
    public static final String ACTION_URI = "zaapp://zai.operationTanPw";
    private ViewGroup forgetPwdLayout;
    private ViewGroup modifyPwdLayout;

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_operation_transpw_layout;
    }

    /**
     * Returns the concrete presenter so onClick can cast presenter to TransPwPresenter for
     * startVerify.
     */
    public TransPwPresenter initialize() {
        return new TransPwPresenter();
    }

    @Override
    public void initViews() {
        showTitle("\u4ea4\u6613\u5bc6\u7801");

        forgetPwdLayout = (ViewGroup) findViewById(R.id.rl_forget_transaction_pwd);
        modifyPwdLayout = (ViewGroup) findViewById(R.id.rl_modify_transaction_pwd);

        forgetPwdLayout.setOnClickListener(this);
        modifyPwdLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_forget_transaction_pwd) {
            UserData userData = UserManager.getInstance().getUserData();
            // Without loaded user or account data the tap is ignored, since the bank-card branch
            // cannot be decided.
            if(userData==null||userData.accountInfo==null)return;
            // With a bound bank card, the card is verified before the identity check
            if ("1".equals(userData.accountInfo.existBankCard)) {
                new BankVerifyNavigator(OperationTransPwActivity.this)
                        .navigate(new Bundle(), new JumperListener() {
                            @Override
                            public void onSuccess(Object result) {
                                // Identity verification starts only after the bank card verifies;
                                // its own success then opens the set-password screen.
                                super.onSuccess(result);
                                ((TransPwPresenter) presenter).startVerify(OperationTransPwActivity.this, new Bundle(), new JumperListener() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        super.onSuccess(result);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("trans_operation_type", "2");
                                        startSetPwd(bundle);
                                    }

                                    @Override
                                    public void onCancel() {
                                        // Cancel only defers to the base listener, so the
                                        // set-password screen is not opened.
                                        super.onCancel();
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {
                                // A cancelled card check stops the chain before identity
                                // verification.
                                super.onCancel();
                            }
                        });
            } else {
                ((TransPwPresenter) presenter).startVerify(OperationTransPwActivity.this, new Bundle(), new JumperListener() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        Bundle bundle = new Bundle();
                        bundle.putString("trans_operation_type", "2");
                        // Same target and type as startSetPwd, with a default listener so the
                        // result is not acted on.
                        new TransPwNavigator(OperationTransPwActivity.this)
                                .startSetTransPwd(bundle, new JumperListener());
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }
                });
            }
        } else if (id == R.id.rl_modify_transaction_pwd) {
            Bundle bundle = new Bundle();
            // Type "3" reaches ModifyTransPwActivity, which forwards it to the set-password screen
            // after the old password verifies.
            bundle.putString("trans_operation_type", "3");
            new AppRouter().navigate(this, ModifyTransPwActivity.ACTION_URI, bundle);
        }
    }

    /**
     * Opens the set-password screen with a default listener, so nothing here reacts to its result.
     */
    private void startSetPwd(Bundle bundle) {
        new TransPwNavigator(this).startSetTransPwd(bundle, new JumperListener());
    }

    @Override
    public void initData() {
    }

}
